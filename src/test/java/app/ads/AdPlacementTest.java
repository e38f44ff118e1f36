/*
 * Robolectric tests of the main screen's ad flow, run once with AdMob-style and once with
 * Facebook-style unit ids. check builds the screen and drains the main looper so loads finish. It
 * then checks the banner's view class, the native ad in the exit dialog, and a run of Let's Go
 * presses that either go through an interstitial or open the call screen directly. setUp resets
 * the static counters and cached ads in OnTalkVideoCallMainActivity and Constant so each test
 * starts as a first launch. A third test checks that a Facebook native ad shown in the exit dialog
 * is destroyed only with its screen.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.ads.NativeAd;
import com.google.gson.Gson;
import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import com.welsafen.livevideocall.activity.OnTalkVideoCallMainActivity;
import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;
import com.welsafen.livevideocall.itemsmodels.AdsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's ads with an AdMob and with a Facebook config (a unit id with a slash is AdMob). */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementTest {
    /**
     * Selects which field adReady inspects; left false by the Facebook tests.
     */
    private boolean admob;

    @Before
    public void setUp() {
        OnTalkVideoCallMainActivity.adShowCount = 0;
        OnTalkVideoCallMainActivity.confirmCount = 0;
        Constant.admobNativeAd = null;
        Constant.facebookAd = null;
        // letsGo expects TypeTwoVideoCallActivity to start, matching this call type.
        Constant.callType = 2;
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void admobBannerInterstitialAndExitDialog() {
        admob = true;
        // Each network has its own native headline view id and its own banner class.
        check("ca-app/native", "ca-app/banner", "ca-app/full", R.id.ad_headline, com.google.android.gms.ads.AdView.class);
    }

    @Test
    public void facebookBannerInterstitialAndExitDialog() {
        check("11_native", "11_banner", "11_full", R.id.native_ad_title, com.facebook.ads.AdView.class);
    }

    @Test
    public void facebookNativeAdOnScreenLastsUntilItsScreenCloses() {
        config("11_native", "11_banner", "11_full");
        boolean[] destroyed = {false};
        // Overrides destroy only to record that it was called.
        NativeAd shown = new NativeAd(ApplicationProvider.getApplicationContext(), "11_shown") {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        };
        // Placed as the cached ad before the screen is built, so the exit dialog shows this one.
        Constant.facebookAd = shown;
        ActivityController<OnTalkVideoCallMainActivity> controller =
                Robolectric.buildActivity(OnTalkVideoCallMainActivity.class).setup();
        controller.get().onBackPressed();
        TextView headline = ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_title);
        idle();
        // The next ad has loaded while the exit dialog still shows this one.
        assertNotSame(shown, Constant.facebookAd);
        assertEquals("11_shown", headline.getText().toString());
        // The newer load must not destroy the ad still on screen.
        assertFalse(destroyed[0]);
        controller.destroy();
        assertTrue(destroyed[0]);
    }

    private static void config(String nativeId, String bannerId, String fullId) {
        // The same id fills both the banner and the rectangle slot; status true enables ads.
        Constant.adsItem = new Gson().fromJson("{\"status\":true,\"data\":{\"add_native\":\"" + nativeId
                + "\",\"add_banner\":\"" + bannerId + "\",\"add_rectangle\":\"" + bannerId
                + "\",\"full_screen\":\"" + fullId + "\"}}", AdsItem.class);
    }

    private void check(String nativeId, String bannerId, String fullId, int headlineId, Class<?> banner) {
        config(nativeId, bannerId, fullId);
        ActivityController<OnTalkVideoCallMainActivity> controller =
                Robolectric.buildActivity(OnTalkVideoCallMainActivity.class).setup();
        OnTalkVideoCallMainActivity activity = controller.get();
        idle();
        // The banner container's first child must be the network's AdView class.
        assertTrue(banner.isInstance(((ViewGroup) activity.findViewById(R.id.linearAdsBanner)).getChildAt(0)));

        activity.onBackPressed();
        TextView headline = ShadowDialog.getLatestDialog().findViewById(headlineId);
        // The dialog's native headline text must equal the configured native unit id.
        assertEquals(nativeId, headline.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // First launch: Let's Go asks for consent, and accepting goes through the interstitial.
        letsGo(activity, true, true);
        // Then the first Let's Go and every third after it; the screen resumes after each call.
        for (boolean viaAd : new boolean[] {true, false, false, true}) {
            // Pause and resume mimic returning from the call screen; draining the looper lets the
            // next interstitial load.
            controller.pause().resume();
            idle();
            letsGo(activity, false, viaAd);
        }
    }

    private void letsGo(OnTalkVideoCallMainActivity activity, boolean consent, boolean viaAd) {
        // Whether an ad is ready must match whether this press should go through the ad.
        assertEquals(viaAd, adReady(activity));
        activity.letsGoButton.performClick();
        if (consent) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        if (viaAd) {
            // The call screen opens only when the ad closes.
            assertNull(shadowOf(activity).getNextStartedActivity());
            idle();
            // Once shown, the ad is used up until the next resume loads another.
            assertFalse(adReady(activity));
        }
        assertEquals(TypeTwoVideoCallActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private boolean adReady(OnTalkVideoCallMainActivity activity) {
        // AdMob counts as ready when an interstitial object exists, Facebook only when its ad
        // reports loaded.
        return admob ? activity.interstitialAd != null
                : activity.facebookAd != null && activity.facebookAd.isAdLoaded();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including posted ad callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
