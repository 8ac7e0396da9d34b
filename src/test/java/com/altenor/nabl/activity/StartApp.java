/*
 * Starts the local time and app servers once, waits until TrueTimeRx has synced, and then builds
 * LoginActivity. It lays out that activity's decor view at a fixed 480x800 and draws it into a
 * bitmap of the same size. The bitmap is written as a PNG, and its absolute path is printed so it
 * can be opened after the run.
 */
package com.altenor.nabl.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.instacart.library.truetime.TrueTimeRx;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import nablserver.SntpServer;

/**
 * Starts the program: the stand-in server and its NTP responder on this machine, then the launcher
 * under Robolectric, and leaves a screenshot of the first screen in target/screenshots/login.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void startServers() throws Exception {
        SntpServer sntp = new SntpServer(0);
        // The port is published as a system property before any test runs, so the application
        // created for the test finds the local SNTP server.
        System.setProperty("nabl.ntp", "127.0.0.1:" + sntp.getPort());
        ScreenTest.server();
    }

    @Test
    public void start() throws Exception {
        // Blocks until trusted time is available, so the login screen is built with synced time
        // rather than before it.
        ScreenTest.waitFor(TrueTimeRx::isInitialized);
        View screen = Robolectric.buildActivity(LoginActivity.class).setup().get().getWindow().getDecorView();
        // EXACTLY specs fix the view at 480x800, the same size as the bitmap below, so the drawing
        // fills it with no clipping or gap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/login.png");
        // Creates target/screenshots on the first run; on later runs the folder exists and the
        // call changes nothing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen: " + file.getAbsolutePath());
    }
}
