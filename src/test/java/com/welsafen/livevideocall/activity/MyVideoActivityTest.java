/*
 * Plays the demo video screen against the server's MP4 and checks its controls. The camera switch
 * and the mic toggle each flip and then flip back. The call timer formats seconds as hours,
 * minutes and seconds, and the screen finishes itself when playback ends. An empty URL makes the
 * screen finish at once.
 */
package com.welsafen.livevideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.otaliastudios.cameraview.controls.Facing;
import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import com.welsafen.livevideocall.TestServer;
import com.welsafen.livevideocall.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.CallTimerTask;

// J9 demo video (the main screen's referrer check is asserted in OnTalkVideoCallMainActivityTest).
@RunWith(RobolectricTestRunner.class)
public class MyVideoActivityTest {
    /**
     * This is the same default that TestServer uses when the variable is unset.
     */
    static final String SERVER = System.getenv().getOrDefault("LIVEVIDEOCALL_SERVER", "http://127.0.0.1:8765");

    @Test
    public void demoVideoPlaysToItsEndWithCameraMicAndTimer() {
        TestServer.ensureStarted();
        Constant.demoVideoUrl = SERVER + "/videos/video_1.mp4";
        MyVideoActivity activity = Robolectric.buildActivity(MyVideoActivity.class).setup().get();

        Facing facing = activity.cameraView.getFacing();
        activity.switchCameraButton.performClick();
        assertNotEquals(facing, activity.cameraView.getFacing());
        activity.switchCameraButton.performClick();
        assertEquals(facing, activity.cameraView.getFacing());

        activity.micToggleButton.performClick();
        assertEquals(R.drawable.ic_mic_off_icon, shadowOf(activity.micToggleButton.getDrawable()).getCreatedFromResId());
        activity.micToggleButton.performClick();
        assertEquals(R.drawable.ic_mic_on_icon, shadowOf(activity.micToggleButton.getDrawable()).getCreatedFromResId());

        // Cancels the activity's own timer so that its ticks cannot overwrite callSeconds before
        // the manual run below.
        activity.timer.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        activity.callSeconds = 3660;
        // 3660 s is 1 h 1 min 0 s. The expected 01:01:01 shows that the task adds one second
        // before formatting.
        new CallTimerTask(activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:01:01", activity.callDurationText.getText().toString());

        // Wait.until allows up to 60 s for playback to reach its end.
        Wait.until(activity::isFinishing);
    }

    @Test
    public void emptyUrlClosesAtOnce() {
        Constant.demoVideoUrl = "";
        assertTrue(Robolectric.buildActivity(MyVideoActivity.class).setup().get().isFinishing());
    }
}
