package com.welsafen.livevideocall.vidcall;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import com.welsafen.livevideocall.TestServer;
import com.welsafen.livevideocall.itemsmodels.VideoCallUserItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.video.call.api.ApiClient;
import app.video.call.api.ApiService;
import retrofit2.Call;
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
        Constant.defaultValue = 1;
        Constant.emptyText = "";
    }

    /** Each device asks for a partner under its own ANDROID_ID. */
    private static OnTalkVideoCallActivity open(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, deviceId + "-" + System.nanoTime());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnTalkVideoCallActivity.class)
                .putExtra("com.welsafen.livevideocall.VIDEO_BITRATE", 500);
        return Robolectric.buildActivity(OnTalkVideoCallActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; a first call on a busy machine is slow. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean(); ) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Pairs devices left waiting by earlier tests with throwaway ones, then stops asking. */
    private static void pairAwayWaitingDevices() throws Exception {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        ExecutorService pool = Executors.newSingleThreadExecutor();
        for (int i = 0; i < 20; i++) {
            Call<VideoCallUserItem> call =
                    api.getVideoCallUser("sweep-" + System.nanoTime(), "NB-VideoCall", null, null);
            try {
                pool.submit(call::execute).get(500, MILLISECONDS);
            } catch (TimeoutException nobodyWaits) {
                call.cancel();
                Thread.sleep(200);
                break;
            }
        }
        pool.shutdown();
    }

    /** Pairs two devices and waits until both are connected and count the call time. */
    private static OnTalkVideoCallActivity[] connectedPair() throws Exception {
        pairAwayWaitingDevices();
        OnTalkVideoCallActivity a = open("call1-a");
        OnTalkVideoCallActivity b = open("call1-b");
        waitFor(() -> a.connected && b.connected && a.callSeconds >= 1 && b.callSeconds >= 1);
        assertEquals(a.roomId, b.roomId);
        // a may have been answered alone first (user id ""), staying the waiting device of its room.
        assertTrue(b.userId.startsWith("call1-a"));
        // One made the offer, the other answered it; each holds the other's description.
        assertNotEquals(a.peerClient.isInitiator, b.peerClient.isInitiator);
        assertEquals(a.peerClient.localSdp.description,
                b.peerClient.peerConnection.getRemoteDescription().description);
        assertEquals(b.peerClient.localSdp.description,
                a.peerClient.peerConnection.getRemoteDescription().description);
        assertTrue(a.timerText.getText().toString().matches("00:00:\\d\\d"));
        return new OnTalkVideoCallActivity[]{a, b};
    }

    @Test
    public void pairedDevicesConnectAndHangUpEndsBothSides() throws Exception {
        OnTalkVideoCallActivity[] call = connectedPair();
        call[0].findViewById(R.id.button_call_disconnect).performClick();
        assertTrue(call[0].isFinishing());
        waitFor(call[1]::isFinishing);
    }

    @Test
    public void blockEndsTheCallOnBothSidesAndNoKeepsIt() throws Exception {
        OnTalkVideoCallActivity[] call = connectedPair();
        call[1].findViewById(R.id.linBlockUser).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(call[1].isFinishing());

        call[1].findViewById(R.id.linBlockUser).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> call[0].isFinishing() && call[1].isFinishing());
    }

    @Test
    public void unreachableServerEndsTheCall() throws Exception {
        ApiClient.retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        try {
            OnTalkVideoCallActivity activity = open("call1-e");
            waitFor(activity::isFinishing);
            assertFalse(activity.connected);
        } finally {
            ApiClient.retrofit = null;
        }
    }
}
