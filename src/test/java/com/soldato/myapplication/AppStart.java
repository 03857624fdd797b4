/*
 * launcher() resolves the start screen through the package manager as the system does for a
 * home-screen tap, and saveScreen renders the activity window, with any showing dialog on top,
 * into a PNG. start() runs them in order against a server started for the run and stopped
 * afterwards.
 */
package com.soldato.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.AppServer;

/**
 * The start command (README): starts the server replacement, points the app at it, lets Robolectric
 * create App from the manifest and launch the manifest's launcher activity, and saves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static Class<? extends Activity> launcher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first matching activity is used; a manifest with no launcher activity makes get(0)
        // throw.
        return Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    }

    public static void saveScreen(Activity activity, String name) throws Exception {
        // Running pending main-thread work first lets posted layout and updates land before
        // drawing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a window not yet laid out gives a 1 x 1 image
        // instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // a dialog is a window of its own: draw it over the activity, centred
            View top = dialog.getWindow().getDecorView();
            // The translucent black wash dims the activity beneath the dialog.
            canvas.drawColor(0x66000000);
            canvas.save();
            // Offsets centre the dialog: a 480-wide screen and a 320-wide dialog give an x shift
            // of 80.
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        // The basedir property, when set, anchors the file; otherwise it goes under the working
        // directory.
        File file = new File(System.getProperty("basedir", "."), "target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the screen to " + file.getPath());
    }

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer().start();
        try {
            // Saved before the activity is built, so the app's first requests already go to the
            // local server.
            SharedPrefUtil.putString(RuntimeEnvironment.getApplication(), "server_base", server.base());
            Activity activity = Robolectric.buildActivity(launcher()).setup().get();
            // Start-up requests get time to answer and update the screen before it is captured.
            Waits.settle(2000);
            saveScreen(activity, "start");
        } finally {
            // Runs even when launching or saving throws, so the server's port is not left open.
            server.stop();
        }
    }
}
