/*
 * Launches MainActivity through Robolectric with native graphics, draws its window's decor view
 * into a bitmap and saves it as a PNG under target/screenshots.
 */
package com.belsabex.identification;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belsabex.identification.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start command (see README): runs the launcher activity and writes a picture of its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The width and height come from the decor view after setup() has made the activity
        // visible.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/main.png");
        // mkdirs creates the output folder on the first run; without it, FileOutputStream would
        // fail.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
