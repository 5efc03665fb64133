package com.ralvevia.mojopro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the app under Robolectric as a phone on which a
 * server connexion was saved before, the user accepting the permission prompt; saves a PNG of the screen that
 * shows to target/screen.png and prints its visible texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        haveConnexion();
        Activity shown = launch(true).get();
        // Two seconds for the screen to settle before it is drawn.
        idle(2000);
        View screen = shown.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the decor view has not been laid out and
        // has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Without the basedir property the parent is null and the path is relative to the working
        // directory.
        File png = new File(System.getProperty("basedir"), "target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + shown.getClass().getSimpleName() + ", saved to " + png.getAbsolutePath());
        System.out.println("Texts: " + texts(screen, true));
    }
}
