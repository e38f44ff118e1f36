/*
 * Robolectric tests of the splash screen, run against the local test server. Before each test the
 * cached config and the Retrofit client are cleared. start() then builds the activity and waits
 * until the config request has filled Constant.adsItem. The tests cover the first launch with its
 * terms box and privacy link, a returning user sent straight to the main screen, the update dialog
 * for a newer app version, and the permission rationale with its settings fallback. They also
 * cover a retry after a failed config request and the dialog shown when offline. Dialogs are
 * reached through ShadowDialog's latest dialog and pressed with Wait.press.
 */
package com.welsafen.livevideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import com.welsafen.livevideocall.TestServer;
import com.welsafen.livevideocall.Wait;
import com.welsafen.livevideocall.itemsmodels.AdsItem;

import app.ads.PrivacySpan;
import app.video.call.api.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Camera and microphone; granting both before start lets Next skip the permission request,
     * which the denied-permissions test relies on not doing.
     */
    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        // With both statics cleared, every test fetches the config anew, so start() has a real
        // arrival to wait for, and ApiClient goes back to the server that answers.
        Constant.adsItem = null;
        ApiClient.retrofit = null;
    }

    private SplashActivity start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Wait.until(() -> Constant.adsItem != null);
        return activity;
    }

    /**
     * Depth-first search for the first WebView in the tree; a view that isn't a ViewGroup ends the
     * loop at once, because the instanceof check fails.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchLoadsConfigAndNeedsTheBoxThenOpensProfile() {
        shadowOf(app).grantPermissions(PERMS);
        SplashActivity activity = start();
        // On a first launch (no stored flag) the terms box is shown and the screen waits for the
        // user instead of moving on.
        assertEquals(View.VISIBLE, activity.termsLayout.getVisibility());
        assertTrue(Constant.adsItem.isStatus());

        TextView terms = activity.findViewById(R.id.txtPrivacyLink);
        assertTrue(terms.getText().toString().contains("Term of services and Privacy Policy"));
        // Clicking the span opens a dialog holding a WebView, which must have loaded the privacy
        // policy URL.
        new PrivacySpan(activity).onClick(terms);
        WebView policy = findWebView(latestAlert().getWindow().getDecorView());
        assertEquals(Constant.getPrivacyPolicyUrl(), shadowOf(policy).getLastLoadedUrl());

        activity.findViewById(R.id.btnNext).performClick();
        // Next with the box unticked only shows this toast and starts nothing.
        assertEquals("Please accept privacy and terms of use to continue.", ShadowToast.getTextOfLatestToast());
        activity.acceptCheckBox.setChecked(true);
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningUserMovesOnByItself() {
        shadowOf(app).grantPermissions(PERMS);
        // With isFirstLaunch stored as false, the screen moves on by itself once the config
        // arrives, so the test waits for finishing instead of clicking.
        app.getSharedPreferences(Constant.preferencesName, Context.MODE_PRIVATE).edit()
                .putBoolean(Constant.isFirstLaunchKey, false).commit();
        SplashActivity activity = start();
        Wait.until(activity::isFinishing);
        assertEquals(OnTalkVideoCallMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerConfigVersionShowsUpdateDialog() {
        shadowOf(app).grantPermissions(PERMS);
        SplashActivity activity = start();
        // Replaces the loaded config with one whose app_version of 99 must be above the installed
        // app's, so Next shows the update dialog. Its positive button opens the store page and its
        // negative button finishes the screen.
        Constant.adsItem = new Gson().fromJson("{\"status\":true,\"data\":{\"app_version\":99}}", AdsItem.class);
        activity.acceptCheckBox.setChecked(true);
        activity.findViewById(R.id.btnNext).performClick();
        Wait.press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        Wait.press(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionsShowRationaleOrSettings() {
        // No permissions are granted here, so Next asks for both with request code 178.
        SplashActivity activity = start();
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(178, shadowOf(activity).getLastRequestedPermission().requestCode);

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Both denied while the camera rationale should be shown, so the dialog explains why the
        // permissions are needed.
        activity.onRequestPermissionsResult(178, PERMS, denied);
        TextView message = latestAlert().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.permission_message), message.getText().toString());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // With the rationale off, as Android reports after "don't ask again", the dialog's
        // positive button must open this app's details page in system settings.
        activity.onRequestPermissionsResult(178, PERMS, denied);
        // Drops the intents started earlier, so the next read returns only the one the settings
        // button starts.
        shadowOf(activity).clearNextStartedActivities();
        Wait.press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void failedConfigRequestOffersRetry() throws Exception {
        shadowOf(app).grantPermissions(PERMS);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket straight away leaves a port
        // nothing listens on, so the config request fails.
        try (ServerSocket socket = new ServerSocket(0, 1, loopback)) {
            closedPort = socket.getLocalPort();
        }
        ApiClient.retrofit = new Retrofit.Builder().baseUrl("http://" + loopback.getHostAddress() + ":" + closedPort + "/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The failed request must end in a retry dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        // Retry asks again, now the server that answers.
        ApiClient.retrofit = null;
        Wait.press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        Wait.until(() -> Constant.adsItem != null);
        assertEquals(View.VISIBLE, activity.termsLayout.getVisibility());
    }

    @Test
    public void offlineShowsNoInternetDialog() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no active network the dialog is already up when setup returns, with no waiting, and
        // its negative button finishes the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Wait.press((AlertDialog) dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
