/*
 * Covers the main screen's flows: first-launch profile display and consent, the connect button
 * routing by Constant.callType, the offline error, the options menu and the back-button exit
 * dialog. Static fields and the app's private preferences carry state across tests. setUp
 * therefore resets the counters, call type and ads config, and tests that need a non-first launch
 * write that flag before starting the screen.
 */
package com.welsafen.livevideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import com.welsafen.livevideocall.Wait;
import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnTalkVideoCallMainActivityTest {
    /**
     * These are both runtime permissions the connect button asks for. Granting them lets the
     * button go straight on instead of requesting them.
     */
    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * This is the app's own preferences file named by Constant, separate from the default
     * preferences that hold the call settings.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(Constant.preferencesName, Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        Constant.adsItem = null;
        // Call type 2 routes the connect button to TypeTwoVideoCallActivity, which the first two
        // tests expect.
        Constant.callType = 2;
        // These static counters persist between tests in one JVM, so they are reset to start from
        // zero in each test.
        OnTalkVideoCallMainActivity.adShowCount = 0;
        OnTalkVideoCallMainActivity.confirmCount = 0;
    }

    private static OnTalkVideoCallMainActivity start() {
        return Robolectric.buildActivity(OnTalkVideoCallMainActivity.class).setup().get();
    }

    private static String next(OnTalkVideoCallMainActivity activity) {
        // Pops the next started intent, so each call consumes it and a later call sees the one
        // after it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens the ⋮ menu of a new main screen, clicks the item and returns the intent it started. */
    static Intent openMenuItem(int itemId) {
        OnTalkVideoCallMainActivity activity = start();
        activity.moreOptionButton.performClick();
        // The menu opens as a popup window, which is found through the application's shadow rather
        // than the activity.
        View content = shadowOf(ApplicationProvider.<Application>getApplicationContext())
                .getLatestPopupWindow().getContentView();
        // The popup's content is either the list itself or a container whose first child is the
        // list.
        ListView list = content instanceof ListView ? (ListView) content
                : (ListView) ((ViewGroup) content).getChildAt(0);
        // The menu positions are assumed to be in this order, so reordering the menu means
        // changing this array.
        int[] items = {R.id.my_info, R.id.report_complain, R.id.exit};
        for (int i = 0; i < items.length; i++) {
            if (items[i] == itemId) {
                // A null view is enough for performItemClick, and both position and id are the
                // index.
                list.performItemClick(null, i, i);
            }
        }
        // Exit starts no screen, so the finishing state is returned in an intent extra to keep one
        // return type.
        return itemId == R.id.exit ? new Intent().putExtra("finishing", activity.isFinishing())
                : shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsProfileAndConsentThenConnects() {
        // Gender 2 must show the female icon.
        prefs.edit().putString(Constant.nameKey, "Ann").putInt(Constant.genderKey, 2).commit();
        shadowOf(app).grantPermissions(PERMS);
        OnTalkVideoCallMainActivity activity = start();
        assertEquals("Ann", activity.displayNameText.getText().toString());
        assertEquals(R.drawable.ic_female_icon, shadowOf(activity.genderImage.getDrawable()).getCreatedFromResId());
        assertEquals("1280 x 720", PreferenceManager.getDefaultSharedPreferences(app)
                .getString(activity.getString(R.string.pref_resolution_key), null));
        // The first start marks the defaults as loaded in the app's preferences.
        assertTrue(prefs.getBoolean(Constant.isLoadedKey, false));

        activity.letsGoButton.performClick();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting consent clears the first-launch flag. With the permissions already granted, it
        // then goes to the call type 2 screen.
        Wait.press(consent, DialogInterface.BUTTON_POSITIVE);
        assertFalse(Constant.isFirstLaunch(activity));
        assertEquals(TypeTwoVideoCallActivity.class.getName(), next(activity));

        activity.genderLayout.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isEdit", false));
    }

    @Test
    public void connectOpensTheScreenOfTheCallType() {
        prefs.edit().putBoolean(Constant.isFirstLaunchKey, false).commit();
        OnTalkVideoCallMainActivity activity = start();
        activity.letsGoButton.performClick();
        // Without the permissions, the button requests them with code 111 instead of starting a
        // screen.
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(PERMS);
        // The permission result is delivered by hand after granting, since the shadow does not
        // call back on its own.
        activity.onRequestPermissionsResult(111, PERMS,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(TypeTwoVideoCallActivity.class.getName(), next(activity));

        Constant.callType = 1;
        activity.letsGoButton.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnTalkVideoCallActivity.class.getName(), call.getComponent().getClassName());
        // Call type 1 passes the 1280 x 720 and 30 fps defaults and a bitrate of 0 as extras. The
        // fallback of -1 proves the bitrate extra is really present.
        assertEquals(1280, call.getIntExtra("com.welsafen.livevideocall.VIDEO_WIDTH", 0));
        assertEquals(720, call.getIntExtra("com.welsafen.livevideocall.VIDEO_HEIGHT", 0));
        assertEquals(30, call.getIntExtra("com.welsafen.livevideocall.VIDEO_FPS", 0));
        assertEquals(0, call.getIntExtra("com.welsafen.livevideocall.VIDEO_BITRATE", -1));

        Constant.callType = 3;
        activity.letsGoButton.performClick();
        assertEquals(JitsiWaitingActivity.class.getName(), next(activity));

        // An unknown call type shows a dialog titled Failed instead of starting a screen.
        Constant.callType = 7;
        activity.letsGoButton.performClick();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("Failed", ((TextView) failed.findViewById(R.id.txtTileDialog)).getText().toString());
    }

    @Test
    public void offlineLetsGoShowsNetworkError() {
        prefs.edit().putBoolean(Constant.isFirstLaunchKey, false).commit();
        OnTalkVideoCallMainActivity activity = start();
        // A null active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.letsGoButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.network_error_title),
                ((TextView) dialog.findViewById(R.id.txtTileDialog)).getText().toString());
    }

    @Test
    public void menuItemsOpenTheirScreensAndExitCloses() {
        assertEquals(ViewUserInfoActivity.class.getName(), openMenuItem(R.id.my_info).getComponent().getClassName());
        assertEquals(ReportActivity.class.getName(), openMenuItem(R.id.report_complain).getComponent().getClassName());
        assertTrue(openMenuItem(R.id.exit).getBooleanExtra("finishing", false));
    }

    @Test
    public void backAsksBeforeExit() {
        OnTalkVideoCallMainActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Negative closes the dialog and keeps the screen open; a second back press is then
        // confirmed with the positive button.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(activity.isFinishing());
    }
}
