/*
 * Drives the waiting screen along its two routes to the demo video: a partner answer from the
 * server, and the countdown reaching zero. Before each test the shared Constant fields are reset,
 * with an ads config parsed from inline JSON, so that an earlier test's cached native ad or demo
 * URL cannot leak in.
 */
package com.welsafen.livevideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import com.welsafen.livevideocall.TestServer;
import com.welsafen.livevideocall.Wait;
import com.welsafen.livevideocall.itemsmodels.AdsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JitsiWaitingActivityTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        Constant.adsItem = new Gson().fromJson("{\"status\":true,\"data\":{\"add_native\":\"ca-app/native\","
                + "\"add_banner\":\"ca-app/banner\"}}", AdsItem.class);
        // This is cleared so that only a preload within the test can supply the native ad that the
        // first test checks.
        Constant.admobNativeAd = null;
        Constant.demoVideoUrl = "";
    }

    private static Intent waitForNextScreen(JitsiWaitingActivity activity) {
        // Waits until the activity has started another screen; by then the activity must also be
        // finishing itself.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheNativeAdThenThePartnerAnswerLeadsToTheDemoVideo() {
        // a first waiting screen's preload caches the native ad that the next one shows
        Robolectric.buildActivity(JitsiWaitingActivity.class).setup().destroy();
        // Lets the preload's queued work finish so that the ad is cached before the second screen
        // is built.
        shadowOf(Looper.getMainLooper()).idle();
        JitsiWaitingActivity activity = Robolectric.buildActivity(JitsiWaitingActivity.class).setup().get();
        TextView headline = activity.adsNativeLayout.findViewById(R.id.ad_headline);
        assertEquals("ca-app/native", headline.getText().toString());
        activity.waitCounter = 10;
        Intent next = waitForNextScreen(activity);
        assertEquals(MyVideoActivity.class.getName(), next.getComponent().getClassName());
        // If the URL does not match the pattern, the assertion message shows the actual URL.
        assertTrue(Constant.demoVideoUrl, Constant.demoVideoUrl.matches("http://.*/videos/video_\\d+\\.mp4"));
        assertTrue(activity.maxVideoCount > 0);
    }

    @Test
    public void countdownAtZeroAsksByUserIdAndOpensTheVideo() {
        JitsiWaitingActivity activity = Robolectric.buildActivity(JitsiWaitingActivity.class).setup().get();
        // Zero wait seconds puts the countdown at its end, which is the case this test names.
        activity.randomWaitSeconds = 0;
        Intent next = waitForNextScreen(activity);
        assertEquals(MyVideoActivity.class.getName(), next.getComponent().getClassName());
    }
}
