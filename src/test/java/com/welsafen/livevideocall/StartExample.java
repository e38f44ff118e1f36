/*
 * Starts the app from its launcher and prints what appears on screen. It resolves the launcher
 * activity through the package manager and builds it with the launch intent. It then idles the
 * main looper until the ads config has arrived or ten seconds have passed. Finally it walks the
 * visible view tree of the activity window and of any showing dialog, printing each non-empty
 * text.
 */
package com.welsafen.livevideocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README: bash start.sh): does the host's part only. Robolectric creates the manifest's
 * application; this starts the launcher activity the manifest names, lets the main looper run while
 * the server answers, and prints the texts on screen. Not part of the test suite (no Test in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application: " + app.getClass().getName() + ", launcher: " + launch.getComponent().getClassName());
        // asSubclass throws ClassCastException if the named launcher is not an Activity, before
        // any build is attempted.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // The loop ends as soon as Constant.adsItem is non-null. Idling before each 50 ms sleep
        // runs any callbacks that network threads have already queued.
        while (Constant.adsItem == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs messages posted after the last round of the loop, such as a dialog
        // shown in response to the answer.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("ads config from the server: " + (Constant.adsItem != null ? "loaded" : "not loaded"));
        System.out.println("--- " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // The whole subtree of a hidden view is skipped, so text inside gone or invisible
        // containers is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
