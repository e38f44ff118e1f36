/*
 * Runs a one-to-one video call screen whose public fields are set and read by helper classes
 * outside it. onCreate binds two WebRTC renderers to one EGL context, collects the media settings
 * from Intent extras into peerConnectionParameters, and sends the partner request whose callback
 * is handed this activity. Camera frames reach the small overlay view through callEvents, while
 * remoteSinks holds the full-screen view for the remote track. startCall uses signalingClient and
 * callStateListener, so both must be set before it runs. disconnect is the teardown path for the
 * hang-up button and the back key, and it can run before the server has replied.
 */
package com.welsafen.livevideocall.vidcall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;

import app.video.call.api.ApiClient;
import app.video.call.api.ApiService;
import app.videocall.webrtc.BlockUserDialogListener;
import app.videocall.webrtc.CallStateListener;
import app.videocall.webrtc.ClosePeerRunnable;
import app.videocall.webrtc.DismissDialogListener;
import app.videocall.webrtc.PeerConnectionClient;
import app.videocall.webrtc.StopCaptureRunnable;
import app.videocall.webrtc.UserInfoCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.webrtc.CameraEnumerator;
import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

import signaling.ConnectionParams;
import signaling.SignalingClient;

/**
 * Call type 1: asks the server for a partner and room (UserInfoCallback, which builds the
 * signaling client and the peer client and starts the call); shows the call time once connected;
 * block and hang-up end the call.
 */
public class OnTalkVideoCallActivity extends AppCompatActivity
        implements PeerConnectionClient.CallEventHandler, View.OnClickListener {

    /**
     * Every settings key below is this prefix plus a suffix, e.g. EXTRA + "VIDEO_WIDTH".
     */
    private static final String EXTRA = "com.welsafen.livevideocall.";

    /**
     * The local video's sink: passes the camera frames on to the pip view.
     */
    public static class CallEvents implements VideoSink {
        /**
         * Set to the pip renderer in onCreate and cleared in disconnect; while it is null,
         * incoming frames are dropped.
         */
        public VideoSink target;

        @Override
        public void onFrame(VideoFrame frame) {
            if (target != null) {
                target.onFrame(frame);
            }
        }
    }

    public PeerConnectionClient peerClient;
    public final CallEvents callEvents = new CallEvents();
    /**
     * Holds only the full-screen renderer, which shows the remote video.
     */
    public final List<VideoSink> remoteSinks = new ArrayList<>();
    public ConnectionParams connectionParams;
    public EglBase eglBase;
    public PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    public SignalingClient signalingClient;
    public CallStateListener callStateListener;
    public String userId;
    public String roomId;
    public int videoCount;
    public boolean isError;
    public boolean connected;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for an
     * activity is the main thread.
     */
    public final Handler timerHandler = new Handler();
    public TextView timerText;
    public long callSeconds = 0;
    public Timer callTimer;
    public SurfaceViewRenderer pipRenderer;
    public SurfaceViewRenderer fullscreenRenderer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as with requestWindowFeature.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.on_talk_video_call_activity);

        pipRenderer = findViewById(R.id.pip_video_view);
        fullscreenRenderer = findViewById(R.id.fullscreen_video_view);
        timerText = findViewById(R.id.txtCallduration);
        findViewById(R.id.linBlockUser).setOnClickListener(this);
        findViewById(R.id.button_call_disconnect).setOnClickListener(this);

        // Both renderers share this one EGL context, and it must exist before either init call.
        eglBase = EglBase.create();
        pipRenderer.init(eglBase.getEglBaseContext(), null);
        fullscreenRenderer.init(eglBase.getEglBaseContext(), null);
        // Draws the pip surface above the full-screen surface; overlapping SurfaceViews otherwise
        // have no set order.
        pipRenderer.setZOrderMediaOverlay(true);
        // Mirrored like a looking glass, since it shows the local camera.
        pipRenderer.setMirror(true);
        callEvents.target = pipRenderer;
        remoteSinks.add(fullscreenRenderer);

        Intent intent = getIntent();
        PeerConnectionClient.PeerConnectionParameters params =
                new PeerConnectionClient.PeerConnectionParameters();
        // An absent int extra gives 0 and an absent codec name gives null; the hardware codec flag
        // defaults to true, every other flag to false.
        params.videoWidth = intent.getIntExtra(EXTRA + "VIDEO_WIDTH", 0);
        params.videoHeight = intent.getIntExtra(EXTRA + "VIDEO_HEIGHT", 0);
        params.videoFps = intent.getIntExtra(EXTRA + "VIDEO_FPS", 0);
        params.videoMaxBitrate = intent.getIntExtra(EXTRA + "VIDEO_BITRATE", 0);
        params.videoCodec = intent.getStringExtra(EXTRA + "VIDEOCODEC");
        params.videoCodecHwAcceleration = intent.getBooleanExtra(EXTRA + "HWCODEC", true);
        params.captureToTexture = intent.getBooleanExtra(EXTRA + "CAPTURETOTEXTURE", false);
        params.flexfecEnabled = intent.getBooleanExtra(EXTRA + "FLEXFEC", false);
        params.noAudioProcessing = intent.getBooleanExtra(EXTRA + "NOAUDIOPROCESSING", false);
        params.useOpenSLES = intent.getBooleanExtra(EXTRA + "OPENSLES", false);
        params.disableBuiltInAEC = intent.getBooleanExtra(EXTRA + "DISABLE_BUILT_IN_AEC", false);
        params.disableBuiltInNS = intent.getBooleanExtra(EXTRA + "DISABLE_BUILT_IN_NS", false);
        params.disableWebRtcAGCAndHPF =
                intent.getBooleanExtra(EXTRA + "DISABLE_WEBRTC_GAIN_CONTROL", false);
        params.audioStartBitrate = intent.getIntExtra(EXTRA + "AUDIO_BITRATE", 0);
        params.audioCodec = intent.getStringExtra(EXTRA + "AUDIOCODEC");
        peerConnectionParameters = params;

        // Sends the device id, a fixed app tag, and the last call's duration and partner id kept
        // in Constant; the callback gets this activity so it can fill the call fields when the
        // reply comes.
        ApiClient.getInstance().create(ApiService.class)
                .getVideoCallUser(Constant.getDeviceId(this), "NB-VideoCall",
                        Constant.lastCallDuration, Constant.lastUserId)
                .enqueue(new UserInfoCallback(this));
    }

    @Override
    public void onClick(View view) {
        // A block first asks for confirmation; "Yes" and "No" each get a listener holding this
        // activity.
        if (view.getId() == R.id.linBlockUser) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.block_user_title)
                    .setMessage(R.string.block_user_message)
                    .setPositiveButton("Yes", new BlockUserDialogListener(this))
                    .setNegativeButton("No", new DismissDialogListener(this))
                    .show();
        } else if (view.getId() == R.id.button_call_disconnect) {
            disconnect();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key tears the call down through disconnect instead of only finishing the
        // screen.
        disconnect();
    }

    /** Joins the signaling room; the room's events go to callStateListener. */
    public void startCall() {
        signalingClient.connectToRoom(callStateListener);
    }

    /**
     * Leaves the room (the other member is told "bye"), stops the timer, closes the peer
     * connection on its executor, releases the renderers and closes the screen.
     */
    public void disconnect() {
        // Every step is null-checked, so disconnect works before the server reply has built the
        // clients, and a second call skips what the first released.
        if (signalingClient != null) {
            signalingClient.disconnect();
            signalingClient = null;
        }
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        if (peerClient != null) {
            // Both jobs go on the peer client's shared executor, with capture stop queued before
            // close.
            PeerConnectionClient.executor.execute(new StopCaptureRunnable(peerClient));
            PeerConnectionClient.executor.execute(new ClosePeerRunnable(peerClient));
        }
        // Cleared before the renderer is released so that late camera frames are not passed to a
        // released view.
        callEvents.target = null;
        if (pipRenderer != null) {
            pipRenderer.release();
            pipRenderer = null;
        }
        if (fullscreenRenderer != null) {
            fullscreenRenderer.release();
            fullscreenRenderer = null;
        }
        finish();
    }

    /** A front camera first, then any other; null when none gives a capturer. */
    public VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        // The list is scanned twice, front-facing names first, so a back camera is used only when
        // no front camera yields a capturer.
        String[] deviceNames = enumerator.getDeviceNames();
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                VideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                VideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }
        // Reached when there are no cameras or every createCapturer call gave null.
        return null;
    }

    /** For 3725 s gives "01:02:05". */
    public String formatDuration(long seconds) {
        // Hours do not wrap: 90000 s gives "25:00:00", and 59 s gives "00:00:59".
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
