/*
 * Runs the screen for one WebRTC video call with a matched user, with native and banner ads around
 * it. onCreate builds the views, starts a per-second waiting countdown, shows ads and asks the API
 * for a partner, reporting the previous call's length and user. Once both permissions are granted,
 * initWebRtc creates the EGL renderers, ICE servers, signalling client, factory, camera capturer
 * and local tracks, and the initiator side sends an offer. Applying the remote description starts
 * the audio manager and the call timer. hangUp cancels the timers, releases every WebRTC object
 * and finishes. onDestroy records the call's length and user, then runs hangUp unless the
 * disconnect button already did.
 */
package com.welsafen.livevideocall.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.BlockUserClickListener;
import app.ads.DismissCallListener;
import app.ads.LocalVideoLayoutRunnable;
import app.ads.AudioRecordErrorAdapter;
import app.ads.AudioTrackErrorAdapter;
import app.ads.CallStartRunnable;
import app.ads.CallTimerTask2;
import app.ads.CountdownTask;
import app.ads.NativeAdActivity;
import app.ads.StopRingingRunnable;
import app.ads.VideoCallUserCallback;
import app.call.webrtc.CallSession;
import app.call.webrtc.AppRTCAudioManager;
import app.call.webrtc.SdpObserverBase;
import app.video.call.api.ApiClient;
import app.video.call.api.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * Acts as the signalling client's CallHost and as the click listener for both video views and all
 * call buttons.
 */
public class TypeTwoVideoCallActivity extends NativeAdActivity implements View.OnClickListener, CallSession.CallHost {
    /**
     * Lets static custom Ice servers be set (and persist) across calls.
     */
    public static List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    public AdView fbAdView;
    public com.google.android.gms.ads.AdView bannerAdView;
    public EglBase eglBase;
    public SurfaceViewRenderer pipRenderer;
    public SurfaceViewRenderer fullscreenRenderer;
    public TextView contactNameView, durationView;
    /**
     * Flipped by a tap on either video view; it decides whether the button bar is VISIBLE or GONE.
     */
    public boolean buttonsVisible = true;
    public boolean micEnabled = true;
    public LinearLayout buttonsContainer, blockUserLayout;
    public RelativeLayout waitingMessageLayout;
    public TextView waitingTimeCounter;
    public LinearLayout adsLayout;
    public ImageView disconnectButton, micToggleButton, switchCameraButton;
    /**
     * The call timer and its task are created in startAudioManager and cancelled in hangUp.
     */
    public Timer callTimer;
    public TimerTask callTimerTask;
    public final Handler uiHandler = new Handler();
    /**
     * Reset to 0 when the remote description is applied; onDestroy turns it into an hh:mm:ss
     * string.
     */
    public long callSeconds = 0;

    public PeerConnectionFactory peerConnectionFactory;
    public MediaConstraints audioConstraints;
    public MediaConstraints sdpConstraints;
    public VideoSource videoSource;
    public VideoTrack localVideoTrack;
    public AudioSource audioSource;
    public AudioTrack localAudioTrack;
    public SurfaceTextureHelper surfaceTextureHelper;
    public PeerConnection peerConnection;
    /**
     * Created in onCreate but only given this activity in initWebRtc; hangUp closes it without a
     * null check, so it must exist before any hang-up path.
     */
    public CallSession signallingClient;

    /**
     * Set by the disconnect button before hangUp runs, so that the onDestroy that follows finish
     * does not tear down a second time.
     */
    public boolean disconnectPressed = false;
    public AppRTCAudioManager audioManager;
    public int maxVideoCount;
    public VideoCapturer videoCapturer;
    /**
     * Starts true to match the front camera that initWebRtc tries first; each switch flips it,
     * sets the preview mirroring and is sent to the peer.
     */
    public boolean frontCamera = true;
    public Timer waitingTimer;
    public TimerTask waitingTimerTask;
    /**
     * Set in onCreate from Constant.randomInRange(30, 45) before the countdown task is scheduled.
     */
    public long waitingTime;
    public final Handler waitingHandler = new Handler();
    /**
     * Copied to Constant.lastUserId in onDestroy and sent with the next partner request.
     */
    public String callUserId;
    public int cacheRebuildTicks = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content, or the window
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.on_talk_activity_call);

        fullscreenRenderer = findViewById(R.id.fullscreen_video_view);
        pipRenderer = findViewById(R.id.pip_video_view);
        contactNameView = findViewById(R.id.contact_name_call);
        contactNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        durationView = findViewById(R.id.txtCallduration);
        buttonsContainer = findViewById(R.id.buttons_call_container);
        blockUserLayout = findViewById(R.id.linBlockUser);
        disconnectButton = findViewById(R.id.button_call_disconnect);
        micToggleButton = findViewById(R.id.button_call_toggle_mic);
        switchCameraButton = findViewById(R.id.button_call_switch_camera);
        waitingMessageLayout = findViewById(R.id.relWaitingMessage);
        adsLayout = findViewById(R.id.linearAdsNative);
        waitingTimeCounter = findViewById(R.id.txtWaitingTimeCounter);

        fullscreenRenderer.setOnClickListener(this);
        pipRenderer.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);
        blockUserLayout.setOnClickListener(this);
        micToggleButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);

        signallingClient = new CallSession();
        waitingMessageLayout.setVisibility(View.VISIBLE);
        // Any earlier countdown is cancelled before a new one is made, so two waiting tasks never
        // tick at once.
        if (waitingTimer != null) {
            waitingTimer.cancel();
            waitingTimer = null;
        }
        if (waitingTimerTask != null) {
            waitingTimerTask.cancel();
            waitingTimerTask = null;
        }
        waitingTime = Constant.randomInRange(30, 45);
        waitingTimer = new Timer();
        waitingTimerTask = new CountdownTask(this);
        // A delay of 0 runs the first tick at once, then every 1000 ms.
        waitingTimer.schedule(waitingTimerTask, 0, 1000);
        showNativeAd(adsLayout, this);

        // The last two arguments hold what onDestroy stored when the previous call ended: its
        // formatted length and callUserId.
        ApiClient.getInstance().create(ApiService.class)
                .getVideoCallUser(Constant.getDeviceId(this), "NB-VideoCall", Constant.lastCallDuration, Constant.lastUserId)
                .enqueue(new VideoCallUserCallback(this));

        // A banner is shown only when the network is up and the ads config exists with its status
        // on; otherwise the banner container is left as it is.
        if (Constant.isNetworkConnected(this)) {
            if (Constant.adsItem != null && Constant.adsItem.isStatus() && Constant.isNetworkConnected(this)) {
                LinearLayout linearAdsBanner = findViewById(R.id.linearAdsBanner);
                // The container is cleared so that only the banner created here stays in it.
                linearAdsBanner.removeAllViews();
                // The network is chosen from the banner unit string: AdMob gets a BANNER view and
                // Facebook a 50-high view, and any other result adds nothing. The view is kept in
                // a field so the lifecycle methods can pause, resume or destroy it.
                String adNetwork = Constant.getAdNetworkForUrl(Constant.adsItem.getDataModel().getAdd_banner());
                if (adNetwork.equals(Constant.admobNetworkName)) {
                    bannerAdView = new com.google.android.gms.ads.AdView(this);
                    bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    bannerAdView.setAdUnitId(Constant.adsItem.getDataModel().getAdd_banner());
                    AdRequest adRequest = new AdRequest.Builder().build();
                    linearAdsBanner.addView(bannerAdView);
                    bannerAdView.loadAd(adRequest);
                } else if (adNetwork.equals(Constant.facebookNetworkName)) {
                    AdView adView = new AdView(this, Constant.adsItem.getDataModel().getAdd_banner(), AdSize.BANNER_HEIGHT_50);
                    linearAdsBanner.addView(adView);
                    fbAdView = adView;

                    adView.loadAd();
                }

            }
        }

    }

    /**
     * Called from setRemoteDescription once the remote answer is applied: it stops ringing on the
     * UI thread, starts the audio manager with an empty events listener and restarts the call
     * timer from zero.
     */
    public void startAudioManager() {
        runOnUiThread(new StopRingingRunnable(this));
        Context applicationContext = getApplicationContext();
        audioManager = new AppRTCAudioManager(applicationContext);
        // Store existing audio settings and change audio mode to
        // MODE_IN_COMMUNICATION for best possible VoIP performance.
        Log.d("FD-LIB", "Starting the audio manager...");
        audioManager.start(new AppRTCAudioManager.AudioManagerEvents() {
        });

        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        if (callTimerTask != null) {
            callTimerTask.cancel();
            callTimerTask = null;
        }
        // Cleared before scheduling so the duration counts from the moment the call is answered,
        // not from screen open.
        callSeconds = 0;
        callTimer = new Timer();
        callTimerTask = new CallTimerTask2(this);
        callTimer.schedule(callTimerTask, 0, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_call_disconnect:
                // The flag must be set before hangUp, because hangUp calls finish and onDestroy
                // reads it.
                disconnectPressed = true;
                hangUp();
                break;
            case R.id.button_call_switch_camera:
                // The capturer exists only after initWebRtc found a camera, so before that the
                // button does nothing. Only the front camera preview is mirrored; the peer is told
                // which camera is now in use.
                if (videoCapturer != null) {
                    frontCamera = !frontCamera;
                    pipRenderer.setMirror(frontCamera);
                    signallingClient.sendCameraSwitch(frontCamera);
                    ((CameraVideoCapturer) videoCapturer).switchCamera(null);
                }
                break;
            case R.id.button_call_toggle_mic:
                // Before initWebRtc there is no audio track and the tap does nothing; after it,
                // the flag, the icon and the track's enabled state change together.
                if (localAudioTrack != null) {
                    if (micEnabled) {
                        micEnabled = false;
                        micToggleButton.setImageResource(R.drawable.ic_mic_off_icon);
                        localAudioTrack.setEnabled(micEnabled);
                    } else {
                        micEnabled = true;
                        micToggleButton.setImageResource(R.drawable.ic_mic_on_icon);
                        localAudioTrack.setEnabled(micEnabled);
                    }
                }
                break;
            case R.id.fullscreen_video_view:
            case R.id.pip_video_view:
                // A tap on either video view toggles the button bar.
                buttonsVisible = !buttonsVisible;
                FragmentManager beginTransaction = getSupportFragmentManager();
                FragmentTransaction transaction = beginTransaction.beginTransaction();
                buttonsContainer.setVisibility(buttonsVisible ? View.VISIBLE : View.GONE);
                // fade transition
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.commit();
                break;
            case R.id.linBlockUser:
                // Blocking asks for confirmation first; Yes goes to BlockUserClickListener and No
                // to DismissCallListener, both given this activity.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getResources().getString(R.string.block_user_title));
                alertDialogBuilder.setMessage(getResources().getString(R.string.block_user_message));
                alertDialogBuilder.setPositiveButton("Yes", new BlockUserClickListener(this));
                alertDialogBuilder.setNegativeButton("No", new DismissCallListener(this));
                alertDialogBuilder.show();
                break;
            default:
                break;
        }
    }

    /**
     * Each step is null-checked and nulls its field, so hangUp works before initWebRtc has run and
     * a second call skips what is already gone. Any exception is printed, and the finally block
     * still calls finish.
     */
    public final void hangUp() {
        try {
            if (callTimer != null) {
                callTimer.cancel();
                callTimer = null;
            }
            if (callTimerTask != null) {
                callTimerTask.cancel();
                callTimerTask = null;
            }
            if (waitingTimer != null) {
                waitingTimer.cancel();
                waitingTimer = null;
            }
            if (waitingTimerTask != null) {
                waitingTimerTask.cancel();
                waitingTimerTask = null;
            }
            // The peer connection is closed well before the factory that made it is disposed.
            if (peerConnection != null) {
                peerConnection.close();
                peerConnection = null;
            }
            signallingClient.close();
            if (pipRenderer != null) {
                pipRenderer.release();
                pipRenderer = null;
            }
            if (fullscreenRenderer != null) {
                fullscreenRenderer.release();
                fullscreenRenderer = null;
            }
            // Capture is stopped before the capturer is disposed, and both happen before the
            // texture helper it was initialised with is disposed.
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (audioManager != null) {
                audioManager.stop();
                audioManager = null;
            }
            // The factory goes after every source made from it, and the EGL base goes after the
            // renderers and codec factories that used its context.
            if (peerConnectionFactory != null) {
                peerConnectionFactory.dispose();
                peerConnectionFactory = null;
            }
            // The renderers that shared this EGL base were released above.
            if (eglBase != null) {
                eglBase.release();
                eglBase = null;
            }

            // Ends the internal tracing that initWebRtc turned on through
            // setEnableInternalTracer(true).
            PeerConnectionFactory.stopInternalTracingCapture();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Saved before teardown so the next onCreate can report it; for example 3725 seconds is
        // stored as 01:02:05.
        Constant.lastCallDuration = formatDuration(callSeconds);
        Constant.lastUserId = callUserId;
        // When the disconnect button was used, hangUp has already run and is not repeated.
        if (!disconnectPressed) {
            hangUp();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
    }

    // Signalling callback: adds a remote ICE candidate to the peer connection
    public void onRemoteIceCandidate(JSONObject jsonResponse) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e("EEEE", jsonResponse.toString());
                        jsonResponse.getString("nikename");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The candidate is built from the "id", "label" and "candidate" keys as the media id,
            // line index and SDP. It is dropped when there is no peer connection, and a missing
            // key throws a JSONException that is printed.
            if (peerConnection != null)
                peerConnection.addIceCandidate(new IceCandidate(jsonResponse.getString("id"), jsonResponse.getInt("label"), jsonResponse.getString("candidate")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The type string is lowercased before parsing, so "ANSWER" and "answer" give the same
     * description type. After it is set, the local video layout is switched on the UI thread and
     * the audio manager and call timer start.
     */
    public void setRemoteDescription(JSONObject jsonResponse) {
        try {
            peerConnection.setRemoteDescription(new SdpObserverBase("localSetRemote"), new SessionDescription(SessionDescription.Type.fromCanonicalForm(jsonResponse.getString("type").toLowerCase()), jsonResponse.getString("sdp")));
            runOnUiThread(new LocalVideoLayoutRunnable(this, true));
            startAudioManager();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initWebRtc() {
        Log.e("EEEE", "Digital ocena");
        // Renderers come first because they create eglBase, whose context the codec factories and
        // texture helper below need.
        initRenderers();

/* Server initialisation */
        if (iceServers == null || iceServers.size() == 0) {
            iceServers = new ArrayList<>();
            // Standard Google STUN server
            PeerConnection.IceServer stunServer = PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer();
            iceServers.add(stunServer);

            PeerConnection.IceServer turnServer = PeerConnection.IceServer.builder("turn:numb.viagenie.ca").setUsername("turn-user@mail.example").setPassword("YOUR_TURN_PASSWORD").createIceServer();
            iceServers.add(turnServer);

        }
        signallingClient.init(this);

        // The global initialisation must happen before the factory builder is used; it also sets
        // the field trial string and turns on the internal tracer.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(this).setFieldTrials("WebRTC-IntelVP8/Enabled/").setEnableInternalTracer(true).createInitializationOptions());

        PeerConnectionFactory.Options peerConnectionFactoryOptions = new PeerConnectionFactory.Options();
        DefaultVideoEncoderFactory defaultVideoEncoderFactory =
                new DefaultVideoEncoderFactory(
                        eglBase.getEglBaseContext(),  /* enableIntelVp8Encoder */true,  /* enableH264HighProfile */
                        true);
        DefaultVideoDecoderFactory defaultVideoDecoderFactory =
                new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());
        AudioRecordErrorAdapter audioRecordErrorAdapter = new AudioRecordErrorAdapter(this);
        AudioTrackErrorAdapter audioTrackErrorAdapter = new AudioTrackErrorAdapter(this);
        // The device's built-in echo canceller and noise suppressor are not used; audio record and
        // playback errors go to adapters that hold this activity.
        AudioDeviceModule adm = JavaAudioDeviceModule.builder(this).setUseHardwareAcousticEchoCanceler(false).setUseHardwareNoiseSuppressor(false).setAudioRecordErrorCallback(audioRecordErrorAdapter).setAudioTrackErrorCallback(audioTrackErrorAdapter).createAudioDeviceModule();

        peerConnectionFactory = PeerConnectionFactory.builder().setOptions(peerConnectionFactoryOptions).setAudioDeviceModule(adm).setVideoEncoderFactory(defaultVideoEncoderFactory).setVideoDecoderFactory(defaultVideoDecoderFactory).createPeerConnectionFactory();

        // A front camera is tried first, then any other. If no capturer can be made, videoCapturer
        // stays null, no capture is set up and the call goes on without video.
        videoCapturer = null;

        // prefer a front facing camera, fall back to any other one
        Camera1Enumerator enumerator = new Camera1Enumerator(false);
        final String[] deviceNames = enumerator.getDeviceNames();
        Logging.d("FD-LIB", "Looking for front facing cameras.");
        // The loop variable shadows the field, so the first capturer that can be created is stored
        // through this.videoCapturer and the loop stops.
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d("FD-LIB", "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    this.videoCapturer = videoCapturer;
                    break;
                }
            }
        }
        // The field is still null only if no front camera gave a capturer; on a device with only a
        // back camera, the first back camera that can be created is used.
        if (videoCapturer == null) {
            for (String deviceName : deviceNames) {
                if (!enumerator.isFrontFacing(deviceName)) {
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                    if (videoCapturer != null) {
                        this.videoCapturer = videoCapturer;
                        break;
                    }
                }
            }
        }


// create AudioSource
        audioConstraints = new MediaConstraints();

        // The texture helper and the capturer initialisation are only done when a camera was
        // found; without one the video source gets no frames.
        if (videoCapturer != null) {
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
            // The source takes the capturer's screencast flag, and the capturer writes frames into
            // the source through its capturer observer.
            videoSource = peerConnectionFactory.createVideoSource(videoCapturer.isScreencast());
            videoCapturer.initialize(surfaceTextureHelper, this, videoSource.getCapturerObserver());
        } else {
            videoSource = peerConnectionFactory.createVideoSource(false);
        }

// create VideoTrack
        localVideoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);


// create AudioTrack
        audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        localAudioTrack = peerConnectionFactory.createAudioTrack("101", audioSource);

        if (videoCapturer != null) {
            // Asks the camera for 1024 by 720 at 30 frames per second.
            videoCapturer.startCapture(1024, 720, 30);
        }

        // Only the small renderer shows the local camera; both renderers start mirrored to match
        // the front camera.
        localVideoTrack.addSink(pipRenderer);
        pipRenderer.setMirror(true);
        fullscreenRenderer.setMirror(true);
        // Only the side marked as initiator creates the offer; the other side waits for the peer.
        if (signallingClient.initiator) {
            createOffer();
        }

    }

    /**
     * The offer start is handed to CallStartRunnable on the UI thread.
     */
    public void createOffer() {
        runOnUiThread(new CallStartRunnable(this));
    }

    public final void onCallConnected() {
    }

    @Override
    public void onPause() {
        // Only the AdMob banner is paused and resumed with the activity; the Facebook view is only
        // destroyed in onDestroy.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    /**
     * Scales by the screen's physical horizontal dots per inch over 160, in float, then rounds;
     * for example xdpi 320 and 10 dp give 20 pixels.
     */
    public int dpToPixels(int dp) {
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Splits seconds into hours, minutes and seconds with two-digit padding; 3725 gives s 5, m
     * (3725 - 5) / 60 = 62, h 1 and m 2, so "01:02:05". Hours are not capped, so 90000 gives
     * "25:00:00".
     */
    public String formatDuration(long seconds) {
        long h, m;
        int s;
        s = (int) seconds % 60;
        m = (seconds - s) / 60;
        h = (m - m % 60) / 60;
        m = m % 60;
        return  (String.format("%02d", h) + ":" + String.format("%02d", m) + ":" + String.format("%02d", s));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // WebRTC starts only for request code 1 with exactly two results that are both granted;
        // any denial or other result closes the screen.
        if (requestCode == 1 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            initWebRtc();
        } else {
            finish();
        }
    }

    /**
     * Makes a new EGL base and shares its context with both renderers. The small view keeps the
     * whole frame with aspect fit, and the full view fills the screen with aspect fill.
     */
    public final void initRenderers() {
        eglBase = EglBase.create();
        pipRenderer.init(eglBase.getEglBaseContext(), null);
        pipRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        fullscreenRenderer.init(eglBase.getEglBaseContext(), null);
        fullscreenRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        // The small view is drawn as a media overlay so its surface sits above the fullscreen one.
        pipRenderer.setZOrderMediaOverlay(true);
        pipRenderer.setEnableHardwareScaler(true);
        pipRenderer.setEnableHardwareScaler(false);

    }

}
