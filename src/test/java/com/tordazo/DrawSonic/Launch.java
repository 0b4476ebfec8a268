/*
 * Runs the app as a user would: it starts the manifest's launcher activity, applies each
 * comma-separated -Dtap entry and follows any activity a tap started. It then lays out and draws
 * the last window into a bitmap saved as a PNG. The 360x640dp xhdpi qualifier makes that picture
 * 720 by 1280 pixels.
 */
package com.tordazo.DrawSonic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host (see README): starts the activity that the manifest names as
 * launcher, taps what -Dtap names in turn (a view id, or a number for that cell of the lesson
 * grid), following each screen it opens, and saves a picture of the last screen as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // With no tap property the split yields one empty string, which neither branch acts on, so
        // the launcher screen itself is captured.
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.matches("\\d+")) {
                GridView grid = activity.findViewById(R.id.gridView);
                int cell = Integer.parseInt(tap);
                // A numeric tap passes the adapter's view for that cell to performItemClick, with
                // the position as the id as well, which reaches the grid's item-click listener.
                grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
            } else if (!tap.isEmpty()) {
                // A non-numeric name is read as a field of R.id by reflection; an unknown name
                // throws NoSuchFieldException and ends the run.
                activity.findViewById(R.id.class.getField(tap).getInt(null)).performClick();
            }
            Intent started = shadowOf(activity).getNextStartedActivity();
            // An intent with no component, such as a share chooser or a store link, cannot be
            // opened here, so it is only printed; a finishing screen is reported and kept for the
            // picture.
            if (started != null && started.getComponent() != null) {
                activity = open(started);
            } else if (started != null || activity.isFinishing()) {
                System.out.println("Tapping " + tap + (started != null ? " sent " + started : " closed the screen"));
            }
        }
        View screen = activity.getWindow().getDecorView();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        Bitmap picture = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        for (int draw = 0; draw < 20; draw++) { // images that load in the background arrive between draws
            screen.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, display.widthPixels, display.heightPixels);
            screen.draw(new Canvas(picture));
            Thread.sleep(50);
            // Idling the main looper runs the work posted meanwhile, so the next pass draws its
            // result.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " saved as " + file.getAbsolutePath());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so only explicit intents can be opened.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
