#!/usr/bin/env bash
# Run by Maven in generate-sources, after copy-dependencies put the AARs in target/aar/{compile,test}.
# Unzips each AAR's jars into target/classes (test AARs: target/test-classes), then runs aapt once:
# R.java for the app and every AAR package, and target/resources.ap_ (the resources Robolectric reads).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; u=$t/aar/u; gen=$t/generated-sources/r; tmp=$t/aar/r
res=(-S src/main/res); pkgs=()
mkdir -p $u $gen
for a in $t/aar/*/*.aar; do
  n=$(basename "$a" .aar); d=$u/$n
  if [ ! "$d.ok" -nt "$a" ]; then
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    out=$t/classes; [[ $a == */test/* ]] && out=$t/test-classes
    mkdir -p $out
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi; done
    touch "$d.ok"
  fi
  [[ $a == */test/* ]] && continue
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
done
rm -rf $tmp; mkdir -p $tmp
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $tmp -F $t/resources.ap_
(cd $tmp && find . -name R.java) | while read -r f; do
  cmp -s "$tmp/$f" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")"; cp "$tmp/$f" "$gen/$f"; }
done
