/*
 * End-to-end Robolectric tests of call type 2 against TestServer, which pairs two activities
 * opened in one process into a shared signaling room. The tests run in name order because of their
 * letter prefixes, and they rely on taking waiting rooms from the server between runs.
 * connectedPair clears waiting rooms, opens two devices, and waits until both show a running call
 * and two remote-video runnables have been posted. open swaps each activity's main-thread handler
 * for one that records every posted AddSinkRunnable, which is how remoteVideos learns which
 * screens attached the remote track.
 */
package app.call.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.AddSinkRunnable;
import app.ads.PeerObserver;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.TestServer;
import com.welsafen.livevideocall.Wait;
import com.welsafen.livevideocall.activity.MyVideoActivity;
import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

/** Call type 2 between two devices paired by the stand-in server, through the signaling room. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TypeTwoCallTest {
    /**
     * Cleared by connectedPair and filled by the handler installed in open; the copy-on-write list
     * lets the waiting loop read it while entries are added.
     */
    private final List<AddSinkRunnable> remoteVideos = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Each device asks for a partner under its own ANDROID_ID; the remote videos it shows are noted. */
    private TypeTwoVideoCallActivity open(String device) {
        // A nanoTime suffix gives every opened screen a new device id, while the prefix lets the
        // joiner's partner id be checked with startsWith.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, device + "-" + System.nanoTime());
        ActivityController<TypeTwoVideoCallActivity> controller = Robolectric.buildActivity(TypeTwoVideoCallActivity.class);
        // Activity posts runOnUiThread work from other threads through its private mHandler, so
        // swapping it before setup sees every such post.
        ReflectionHelpers.setField(Activity.class, controller.get(), "mHandler", new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message message, long uptimeMillis) {
                // Only AddSinkRunnable callbacks are noted; every message, noted or not, is still
                // sent on.
                if (message.getCallback() instanceof AddSinkRunnable) {
                    remoteVideos.add((AddSinkRunnable) message.getCallback());
                }
                return super.sendMessageAtTime(message, uptimeMillis);
            }
        });
        return controller.setup().get();
    }

    private static boolean inCall(TypeTwoVideoCallActivity x) {
        // A running call means the block control is visible, the waiting message is hidden, at
        // least one second has been counted, and the time reads like "00:00:07".
        return x.blockUserLayout.getVisibility() == View.VISIBLE
                && x.waitingMessageLayout.getVisibility() == View.GONE
                && x.callSeconds >= 1 && x.durationView.getText().toString().matches("00:\\d\\d:\\d\\d");
    }

    private static boolean mirrored(TypeTwoVideoCallActivity x) {
        // Reads the renderer's private mirror flag, which has no getter.
        return ReflectionHelpers.getField(x.fullscreenRenderer, "mirror");
    }

    private TypeTwoVideoCallActivity[] connectedPair() throws Exception {
        // Clears any room left waiting so these two devices pair with each other.
        TestServer.takeWaitingRooms();
        remoteVideos.clear();
        TypeTwoVideoCallActivity a = open("call2-a");
        TypeTwoVideoCallActivity b = open("call2-b");
        Wait.until(() -> inCall(a) && inCall(b) && remoteVideos.size() == 2);
        // Drains the remaining posts so that the descriptions and sinks checked below are settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.signallingClient.roomId, b.signallingClient.roomId);
        // The joiner is told who waited in the room (a slow first start may leave a answered alone).
        assertTrue(b.callUserId.startsWith("call2-a"));
        // One side created the room and the other joined it.
        assertNotEquals(a.signallingClient.initiator, b.signallingClient.initiator);
        // The offer and the answer went through the room: each holds the other's description.
        assertEquals(a.peerConnection.getLocalDescription().description,
                b.peerConnection.getRemoteDescription().description);
        assertEquals(b.peerConnection.getLocalDescription().description,
                a.peerConnection.getRemoteDescription().description);
        // Both show the remote video full screen (the stand-in connects only after a candidate came).
        for (AddSinkRunnable shown : remoteVideos) {
            // Reads the remote track's private sink list.
            List<?> sinks = ReflectionHelpers.getField(shown.remoteVideoTrack, "sinks");
            assertTrue(sinks.contains(shown.activity.fullscreenRenderer));
        }
        // The two runnables belong to different screens, so each side attached the other's video.
        assertNotEquals(remoteVideos.get(0).activity, remoteVideos.get(1).activity);
        return new TypeTwoVideoCallActivity[]{a, b};
    }

    @Test
    public void a_callWithMicCameraSwitchAndHangUp() throws Exception {
        TypeTwoVideoCallActivity[] call = connectedPair();
        TypeTwoVideoCallActivity a = call[0], b = call[1];
        a.micToggleButton.performClick();
        // The first press mutes the local audio track; the second turns it back on.
        assertFalse(a.localAudioTrack.enabled());
        a.micToggleButton.performClick();
        assertTrue(a.localAudioTrack.enabled());

        // b's full-screen view is mirrored while a uses its front camera; each switch on a flips
        // it, and the test waits because the change must reach b.
        assertTrue(mirrored(b));
        a.switchCameraButton.performClick();
        Wait.until(() -> !mirrored(b));
        a.switchCameraButton.performClick();
        Wait.until(() -> mirrored(b));

        a.disconnectButton.performClick();
        // Hang-up finishes the screen at once; b ends later, through the room.
        assertTrue(a.isFinishing());
        // The camera, sources, factory and EGL base are released with the call.
        for (Object released : new Object[] {a.videoCapturer, a.surfaceTextureHelper, a.videoSource,
                a.audioSource, a.peerConnectionFactory, a.eglBase}) {
            // Every listed field must be null after the hang-up.
            assertNull(released);
        }
        Wait.until(b::isFinishing);
    }

    private static void block(TypeTwoVideoCallActivity x) {
        // Presses block, confirms with the positive button, then drains the looper so the reply
        // handling runs.
        x.blockUserLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void b_blockAsksTheServerWhenOnAndEndsAtOnceWhenOff() throws Exception {
        TypeTwoVideoCallActivity[] call = connectedPair();
        // Block status is expected on by default; the second half turns it off and then back on.
        assertTrue(Constant.blockStatus);
        // block_status on: the call ends on the server's reply to the block.
        block(call[0]);
        Wait.until(() -> call[0].isFinishing() && call[1].isFinishing());

        TypeTwoVideoCallActivity[] next = connectedPair();
        // block_status off: the call ends at once.
        Constant.blockStatus = false;
        block(next[1]);
        assertTrue(next[1].isFinishing());
        Wait.until(next[0]::isFinishing);
        Constant.blockStatus = true;
    }

    @Test
    public void c_deviceLeftAloneReachesTheDemoVideo() throws Exception {
        TypeTwoVideoCallActivity alone = open("call2-alone");
        Wait.until(() -> alone.signallingClient.socket != null);
        // With no partner waiting, the server sends an empty partner id.
        assertEquals("", alone.callUserId);
        // A one-unit waiting time makes the lone screen give up quickly.
        alone.waitingTime = 1;
        Wait.until(alone::isFinishing);
        assertEquals(MyVideoActivity.class.getName(),
                shadowOf(alone).getNextStartedActivity().getComponent().getClassName());
        // The demo URL must look like ".../videos/video_4.mp4".
        assertTrue(Constant.demoVideoUrl.matches(".*/videos/video_\\d\\.mp4"));
        // The server keeps that room waiting: it is taken, so that later tests pair anew.
        TestServer.takeWaitingRooms();
    }

    @Test
    public void d_beforeWebRtcAndOnPeerEvents() throws Exception {
        // Denied permissions keep WebRTC from starting, so the screen stays in its waiting state.
        shadowOf(RuntimeEnvironment.getApplication())
                .denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler handler = (thread, error) -> { };
        // A handler that swallows everything is installed so the test can check that destroy
        // leaves it in place.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        try {
            ActivityController<TypeTwoVideoCallActivity> controller =
                    Robolectric.buildActivity(TypeTwoVideoCallActivity.class).setup();
            TypeTwoVideoCallActivity waiting = controller.get();
            // No camera capturer before WebRTC starts: switching the camera does nothing.
            waiting.switchCameraButton.performClick();
            assertTrue(waiting.frontCamera);
            // The observer is built directly, with the label "test", to feed it events by hand.
            PeerObserver observer = new PeerObserver(waiting, "test");
            // A remote stream without a video track shows nothing.
            observer.onAddStream(new PeerConnectionFactory().createLocalMediaStream("audio-only"));
            // A failed ICE connection ends the call.
            observer.onIceConnectionChange(PeerConnection.IceConnectionState.FAILED);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(waiting.isFinishing());
            // Closing the screen keeps the process's crash handler.
            controller.destroy();
            assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            // The previous handler is restored and rooms are cleared even when an assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(previous);
            TestServer.takeWaitingRooms();
        }
    }
}
