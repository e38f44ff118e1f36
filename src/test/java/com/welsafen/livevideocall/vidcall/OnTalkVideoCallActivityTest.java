/*
 * Robolectric tests of a video call between two activity instances in one process. Each instance
 * acts as its own device through its own ANDROID_ID, and the two meet in the test server's pairing
 * and signaling room. connectedPair clears the waiting rooms, opens both devices and waits until
 * they share a room, have swapped SDP offer and answer, and both count call time. The tests then
 * check that hanging up, or confirming a block, on one side finishes both sides, and that
 * declining a block keeps the call. A last test checks that an unreachable server finishes the
 * call without connecting.
 */
package com.welsafen.livevideocall.vidcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import com.welsafen.livevideocall.TestServer;
import com.welsafen.livevideocall.Wait;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.video.call.api.ApiClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Call type 1 between two devices through the stand-in server's pairing and signaling room. */
@RunWith(RobolectricTestRunner.class)
public class OnTalkVideoCallActivityTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    /** The server's answer sets these app-wide values; later tests expect the defaults. */
    @After
    public void restoreDefaults() {
        Constant.callType = 1;
        Constant.demoVideoUrl = "";
    }

    /** Each device asks for a partner under its own ANDROID_ID. */
    private static OnTalkVideoCallActivity open(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, deviceId + "-" + System.nanoTime());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnTalkVideoCallActivity.class)
                .putExtra("com.welsafen.livevideocall.VIDEO_BITRATE", 500);
        return Robolectric.buildActivity(OnTalkVideoCallActivity.class, intent).setup().get();
    }

    /** Pairs two devices and waits until both are connected and count the call time. */
    private static OnTalkVideoCallActivity[] connectedPair() throws Exception {
        // Empties the server's waiting rooms first, so a device left over from an earlier test
        // cannot be paired with a.
        TestServer.takeWaitingRooms();
        OnTalkVideoCallActivity a = open("call1-a");
        OnTalkVideoCallActivity b = open("call1-b");
        // Requiring callSeconds of at least 1 on both sides proves each timer has ticked at least
        // once after connecting.
        Wait.until(() -> a.connected && b.connected && a.callSeconds >= 1 && b.callSeconds >= 1);
        assertEquals(a.roomId, b.roomId);
        // a may have been answered alone first (user id ""), staying the waiting device of its room.
        assertTrue(b.userId.startsWith("call1-a"));
        // One made the offer, the other answered it; each holds the other's description.
        assertNotEquals(a.peerClient.isInitiator, b.peerClient.isInitiator);
        assertEquals(a.peerClient.localSdp.description,
                b.peerClient.peerConnection.getRemoteDescription().description);
        assertEquals(b.peerClient.localSdp.description,
                a.peerClient.peerConnection.getRemoteDescription().description);
        // The timer reads hours:minutes:seconds, so under a minute into the call it shows 00:00
        // followed by the seconds.
        assertTrue(a.timerText.getText().toString().matches("00:00:\\d\\d"));
        return new OnTalkVideoCallActivity[]{a, b};
    }

    @Test
    public void pairedDevicesConnectAndHangUpEndsBothSides() throws Exception {
        OnTalkVideoCallActivity[] call = connectedPair();
        call[0].findViewById(R.id.button_call_disconnect).performClick();
        assertTrue(call[0].isFinishing());
        Wait.until(call[1]::isFinishing);
    }

    @Test
    public void blockEndsTheCallOnBothSidesAndNoKeepsIt() throws Exception {
        OnTalkVideoCallActivity[] call = connectedPair();
        call[1].findViewById(R.id.linBlockUser).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Answering No to the block dialog leaves this side running.
        assertFalse(call[1].isFinishing());

        call[1].findViewById(R.id.linBlockUser).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes ends the call here and, through the server, on the other device too.
        Wait.until(() -> call[0].isFinishing() && call[1].isFinishing());
    }

    @Test
    public void unreachableServerEndsTheCall() throws Exception {
        // Port 1 on loopback is expected to refuse connections, so the pairing request fails and
        // the screen closes.
        ApiClient.retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        try {
            OnTalkVideoCallActivity activity = open("call1-e");
            Wait.until(activity::isFinishing);
            assertFalse(activity.connected);
        } finally {
            // Reset in finally, so later tests use the default client even if this test fails.
            ApiClient.retrofit = null;
        }
    }
}
