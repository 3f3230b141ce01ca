/*
 * Shows one plant passed in as JSON, opens its Wikipedia page in the app's web view, and adds it
 * to or removes it from the stored favorites. onCreate parses the "plant_data" extra into
 * plantData and takes isFavorite from its type being 1, then initData fills the views from the
 * same object that selectFavorite and toWiki read later. Favorite state is held in four places
 * that selectFavorite changes together: isFavorite, the heart icon, plantData's type and the
 * DBManager row. Adding happens at once; removing waits for a confirm dialog.
 */
package com.belsabex.identification.ui.main.plantDetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belsabex.identification.R;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.PlantData;
import com.belsabex.identification.ui.ads.AdmobActivity;
import com.belsabex.identification.ui.base.BaseActivity;
import com.belsabex.identification.ui.main.setting.WebViewActivity;
import com.belsabex.identification.util.DialogFactory;
import com.belsabex.identification.util.Other;

import java.util.Locale;

import timber.log.Timber;

public class PlantDetailActivity extends BaseActivity {
    @BindView(R.id.img_favorite)
    ImageView imgFavorite;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_species)
    TextView tvSpecies;
    @BindView(R.id.tv_genus)
    TextView tvGenus;
    @BindView(R.id.tv_family)
    TextView tvFamily;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_all_info)
    TextView tvAllInfo;

    /**
     * Mirrors the heart icon; set from the plant's type in onCreate and flipped only by
     * selectFavorite.
     */
    private boolean isFavorite;
    /**
     * Replaced in onCreate by the parsed extra, so it can become null; every handler checks for
     * null before use.
     */
    private PlantData plantData = new PlantData();
    /**
     * Created in onCreate, which runs before any click handler can fire.
     */
    private DBManager dbManager;


    @OnClick(R.id.img_exit)
    public void onExit() {
        finish();
    }

    @OnClick(R.id.btn_wiki)
    public void toWiki() {
        if (plantData == null) return;
        // Spaces in the species become underscores, e.g. "Rosa canina" splits to ["Rosa",
        // "canina"] and joins to "Rosa_canina".
        String wikiLink = plantData.getSpecies().trim();
        String[] stringArr = wikiLink.split(" ");
        String link;
        String key;
        String language = Locale.getDefault().getLanguage();

        // Both branches give the same result for one word; a run of two spaces leaves an empty
        // element and so a doubled underscore, as in "Rosa__canina".
        if (stringArr.length == 1) {
            link = stringArr[0];
        } else {
            link = stringArr[0];
            for (int i = 1; i < stringArr.length; i++) {
                key = stringArr[i];
                link = link + "_" + key;
            }
        }
        Timber.e("toWiki: " + link + " - " + language);

        link = "https://" + language + ".wikipedia.org/wiki/" + link;
        // The page opens inside the app through WebViewActivity, which reads the "web_url" extra.
        Intent intent = new Intent(PlantDetailActivity.this, WebViewActivity.class)
                .putExtra("web_url", link);
        startActivity(intent);
    }

    @OnClick(R.id.img_favorite)
    public void selectFavorite() {
        // On the remove path, the flag, icon and database change only if the user picks Delete in
        // the dialog.
        if (!isFavorite) {
            isFavorite = true;
            imgFavorite.setImageResource(R.drawable.ic_heart_selected);
            if (plantData != null) {
                // Type 1 is set before saving so the stored row carries the same mark onCreate and
                // the search list treat as favorite.
                plantData.setType(1);
                // The addPlant result is only logged; the icon and flag are already set whether or
                // not the insert succeeds.
                Timber.e("addPlant : " + dbManager.addPlant(plantData));
            }
        } else {
            DialogFactory.createDialog(this, getString(R.string.delete_title_fav), null,
                    getString(R.string.delete), getString(R.string.cancel), null,
                    (dialogInterface, on) -> {
                        switch (on) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialogInterface.dismiss();
                                isFavorite = false;
                                imgFavorite.setImageResource(R.drawable.ic_heart_non);
                                if (plantData != null) {
                                    // Only the database row is removed; plantData keeps type 1 in
                                    // memory.
                                    dbManager.deletePlant(plantData);
                                }
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialogInterface.dismiss();
                                break;
                        }
                    }).show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Must follow setContentView so the annotated views exist to be bound.
        ButterKnife.bind(this);
        // The layout is drawn under the status bar, which is why the exit button is padded by the
        // status bar height below.
        setStatusBarTranslucent();
        // AdmobActivity is started on top of this screen each time onCreate runs.
        startActivity(new Intent(this, AdmobActivity.class));
        ImageView imageView = findViewById(R.id.img_exit);
        if (imageView != null) {
            imageView.setPadding(10, Other.getStatusBarHeight(this), 10, 10);
        }
        dbManager = new DBManager(this);

        // Any parse failure is swallowed and plantData keeps its previous value. A null or missing
        // extra makes fromJson return null, which leaves the screen empty and not a favorite.
        try {
            plantData = new Gson().fromJson(getIntent().getStringExtra("plant_data"), PlantData.class);
        } catch (Exception e) {
        }

        // Defaults to false; when true only the heart is hidden, isFavorite is still computed.
        boolean hideFavorite = getIntent().getBooleanExtra("no_favorite", false);
        isFavorite = (plantData != null && plantData.getType() == 1);
        imgFavorite.setImageResource(isFavorite ? R.drawable.ic_heart_selected : R.drawable.ic_heart_non);
        if (hideFavorite) {
            imgFavorite.setVisibility(View.GONE);
        }
        initData();
    }

    private void initData() {
        // With no plant the layout keeps its default contents.
        if (plantData != null) {
            // Glide shows the placeholder, then a half-size thumbnail, then the full image.
            Glide.with(this)
                    .load(plantData.getImage())
                    .thumbnail(0.5f)
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                    .into(imgBackground);
            // Keeps only the text before the first "(", e.g. "Dog rose (Rosa canina)" shows "Dog
            // rose " with its trailing space.
            tvName.setText(plantData.getTitle().split("\\(")[0]);
            tvSpecies.setText("(" + plantData.getSpecies() + ")");
            tvGenus.setText(plantData.getGenus());
            tvFamily.setText(plantData.getFamily());
            tvOrder.setText(plantData.getOrder());
            tvAllInfo.setText(getTextInfo(plantData));
        }
    }

    /**
     * Builds one HTML section per non-null, non-empty field, an h4 heading plus a paragraph, in a
     * fixed order: description, habitat, the ranks from kingdom to subclass, duration, meaning,
     * cultivation, wit and uses. With every field empty the result is an empty Spanned.
     */
    private Spanned getTextInfo(PlantData data) {
        String info = (data.getDescription() != null && !data.getDescription().equals("") ? ("<h4>Description</h4><p>" + data.getDescription() + "</p><br>") : "")
                + (data.getHabitat() != null && !data.getHabitat().equals("") ? ("<h4>Habitat</h4><p>" + data.getHabitat() + "</p><br>") : "")

                + (data.getKingdom() != null && !data.getKingdom().equals("") ? ("<h4>Kingdom</h4><p>" + data.getKingdom() + "</p><br>") : "")
                + (data.getSubkingdom() != null && !data.getSubkingdom().equals("") ? ("<h4>Subkingdom</h4><p>" + data.getSubkingdom() + "</p><br>") : "")
                + (data.getSuperdivision() != null && !data.getSuperdivision().equals("") ? ("<h4>Superdivision</h4><p>" + data.getSuperdivision() + "</p><br>") : "")
                + (data.getDivision() != null && !data.getDivision().equals("") ? ("<h4>Division</h4><p>" + data.getDivision() + "</p><br>") : "")
                + (data.getClassPlant() != null && !data.getClassPlant().equals("") ? ("<h4>Class</h4><p>" + data.getClassPlant() + "</p><br>") : "")
                + (data.getSubclass() != null && !data.getSubclass().equals("") ? ("<h4>Subclass</h4><p>" + data.getSubclass() + "</p><br>") : "")

                + (data.getDuration() != null && !data.getDuration().equals("") ? ("<h4>Duration</h4><p>" + data.getDuration() + "</p><br>") : "")

                + (data.getMeaning() != null && !data.getMeaning().equals("") ? ("<h4>Meaning</h4><p>" + data.getMeaning() + "</p><br>") : "")
                + (data.getCultivation() != null && !data.getCultivation().equals("") ? ("<h4>Cultivation</h4><p>" + data.getCultivation() + "</p><br>") : "")
                + (data.getWit_and_wisdon() != null && !data.getWit_and_wisdon().equals("") ? ("<h4>Wit & wisdon</h4><p>" + data.getWit_and_wisdon() + "</p><br>") : "")
                + (data.getUses() != null && !data.getUses().equals("") ? ("<h4>Uses</h4><p>" + data.getUses() + "</p><br>") : "");
        // From API 24 compact mode is used with a line break after headings; older versions use
        // the one-argument fromHtml. In both, escaped "&lt;" and "&gt;" in the field text become
        // real tags, so markup stored in the data is rendered rather than shown as text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(info.replace("&lt;", "<").replace("&gt;", ">"), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING);
        } else {
            return Html.fromHtml(info.replace("&lt;", "<").replace("&gt;", ">"));
        }

    }

}
