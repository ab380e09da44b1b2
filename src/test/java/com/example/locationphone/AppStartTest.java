/*
 * Drives the launch path: SplashActivity waits, then starts LoginActivity when no token is stored
 * and MainActivity once signIn has stored one. The first test also draws the login window into a
 * bitmap and writes it as a PNG under target. Native graphics mode on the class lets drawing
 * produce real pixels rather than an empty canvas.
 */
package com.example.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import com.example.locationphone.ui.home.MainActivity;
import com.example.locationphone.ui.home.SplashActivity;
import com.example.locationphone.ui.login.activity.LoginActivity;

/** The README's start command: launcher to first screen, with a screenshot of it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestCase {

    @Test
    public void launcherOpensLoginWithoutTokenAndWritesScreenshot() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        // Waits past the splash's delay so its startActivity has been recorded before nextStarted
        // reads it.
        settle(1100);
        Intent next = nextStarted(splash);
        // Without a stored token the splash must pick LoginActivity and finish itself, so back
        // does not return to it.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = launch(LoginActivity.class, next);
        settle(300);
        View root = login.getWindow().getDecorView();
        // The decor view was laid out by setup, so the bitmap takes the window's own size.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows compress wrote the PNG.
        assertTrue(file.length() > 0);
    }

    @Test
    public void launcherOpensMainWithStoredToken() {
        // signIn stores the token in UserPrefs before the splash is created, so the splash sees
        // it.
        signIn("13800000001");
        SplashActivity splash = launch(SplashActivity.class);
        settle(1100);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
