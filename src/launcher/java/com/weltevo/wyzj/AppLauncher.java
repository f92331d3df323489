/*
 * Robolectric test that walks the app from its launcher screen. start() builds the first activity,
 * then repeats a cycle: run the main looper, dump the current screen, then build whatever activity
 * that screen asked to start. The cycle stops when no new activity is requested or the time budget
 * runs out. show() gathers the activity's window plus any showing dialogs, then prints the text of
 * each through collect() and saves a picture of it through write(). The shot counter lives across
 * all cycles, so picture files are numbered in the order they were taken.
 */
package com.weltevo.wyzj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: sends the MAIN/LAUNCHER intent to the app's launcher activity, runs the main looper,
 * starts each activity the app asks for (as Android does), prints the visible text of each screen
 * and writes a PNG of it under target/screens/. Run by `mvn -Pstart test` (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /**
     * Relative path, so it resolves against the test's working directory.
     */
    private final File dir = new File("target/screens");
    /**
     * Counts pictures written over the whole walk; it is pre-incremented, so the first file is
     * numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        // Asks the package manager for the same launch intent a home screen would use.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // views are laid out and have sizes before anything is drawn.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Time budget from the system property start.seconds (default 20), e.g. 20 × 1000 = 20000
        // ms; each pass spends 3000 ms in run(), so the default allows about seven screens.
        long until = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
        while (System.currentTimeMillis() < until) {
            run(3000);
            show(activity);
            // Robolectric does not launch activities by itself; startActivity calls are only
            // recorded on the application shadow, and one recorded intent is taken here per pass.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // No further start, or an intent with no explicit component, ends the walk.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // Earlier activities are not finished; only the newest one is shown on the next pass.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Runs the main looper for a while, so that answers from the server arrive. */
    private static void run(long millis) throws InterruptedException {
        // Each idle runs the main-looper tasks due now; the 50 ms sleep between idles lets
        // background threads post their results, so 3000 ms gives about 60 idles.
        long until = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) throws Exception {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        // The shown-dialog list can still hold dialogs that were dismissed since, so only those
        // still showing are captured.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        // The header names the activity; " + dialog" marks that at least one dialog root follows
        // the window.
        System.out.println("=== " + activity.getClass().getSimpleName() + (roots.size() > 1 ? " + dialog" : ""));
        for (View root : roots) {
            StringBuilder text = new StringBuilder();
            collect(root, text);
            System.out.println(text.toString().trim());
            // Each root gets its own number, so a window with one dialog yields e.g.
            // 03-LoginActivity.png and then 04-LoginActivity.png; %02d pads to two digits.
            File png = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
            write(root, png);
            System.out.println("--- " + png);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees add
        // no text.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped and each text is followed by " | ", so "Login" and "Password"
        // build "Login | Password | ", which is printed trimmed as "Login | Password |".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static void write(View root, File png) throws Exception {
        int w = root.getWidth(), h = root.getHeight();
        // A root not laid out yet has zero size, and Bitmap.createBitmap rejects zero dimensions,
        // so no file is written for it.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // In native graphics mode this renders real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        int[] px = new int[w * h];
        // getPixels yields ARGB ints row by row with stride w, the same layout TYPE_INT_ARGB
        // takes, so setRGB copies them unchanged; a full 360dp window at xhdpi (2×) is 720 × 1280
        // = 921600 pixels.
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, w, h, px, 0, w);
        ImageIO.write(img, "png", png);
    }
}
