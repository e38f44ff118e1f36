/*
 * Plays the video at Constant.demoVideoUrl in a call-style screen, with the device camera preview,
 * a running call timer and a banner ad. The screen closes when playback ends or when the
 * disconnect button is tapped. onCreate sets up the window, the views and the banner, wires the
 * buttons, starts a CallTimerTask every second and attaches a player listener. The camera view is
 * tied to this activity's lifecycle. The mic button only flips micMuted and its icon, the switch
 * button toggles between the front and back cameras, and the block row opens a yes/no dialog whose
 * handlers receive this activity. The lifecycle methods pause, resume and destroy the AdMob
 * banner, and onDestroy also releases the Facebook banner, the camera and the timer.
 */
package com.welsafen.livevideocall.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.ads.AdRequest;
import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.potyvideo.library.AndExoPlayerView;

import app.ads.BlockMyVideoClickListener;
import app.ads.CallTimerTask;
import app.ads.DismissMyVideoListener;
import app.ads.NativeAdActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MyVideoActivity extends NativeAdActivity {
    public LinearLayout blockUserLayout;
    public ImageView disconnectButton;
    public ImageView switchCameraButton;
    public ImageView micToggleButton;
    public boolean micMuted = false;

    public Timer timer;
    public TimerTask timerTask;
    public TextView callDurationText;
    public long callSeconds = 0;
    public final Handler handler = new Handler();

    public CameraView cameraView;

    public com.google.android.gms.ads.AdView bannerAdView;
    public AdView fbAdView;
    public AndExoPlayerView exoPlayerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.local_video_activity);

        String video_path = Constant.demoVideoUrl;
        if (video_path == null || video_path.equals("")) {
            // finish() only marks the activity to close once onCreate returns; the setup below
            // still runs.
            finish();
        }

        // Verbose camera-library logging goes to logcat.
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);

        cameraView = findViewById(R.id.camera);
        // With the activity as lifecycle owner, CameraView opens and closes the camera itself as
        // the activity resumes, pauses and is destroyed.
        cameraView.setLifecycleOwner(this);


        exoPlayerView = findViewById(R.id.andExoPlayerView);

        callDurationText = findViewById(R.id.txtCallduration);
        blockUserLayout = findViewById(R.id.linBlockUser);

        micToggleButton = findViewById(R.id.button_call_toggle_mic);
        disconnectButton = findViewById(R.id.button_call_disconnect);
        switchCameraButton = findViewById(R.id.button_call_switch_camera);

        String video_url = Constant.demoVideoUrl;

        if (Constant.isNetworkConnected(MyVideoActivity.this)) {
            // The banner is built only when online and when the ads config exists and has its
            // status set to true.
            if (Constant.adsItem != null && Constant.adsItem.isStatus()) {
                if (Constant.isNetworkConnected(MyVideoActivity.this)) {

                    final LinearLayout ll = findViewById(R.id.linearAdsBanner);
                    ll.removeAllViews();
                    String network = Constant.getAdNetworkForUrl(Constant.adsItem.getDataModel().getAdd_banner());
                    //------------ Admob network -------------
                    if (network.equals(Constant.admobNetworkName)) {
                        bannerAdView = new com.google.android.gms.ads.AdView(MyVideoActivity.this);
                        Display display = getWindowManager().getDefaultDisplay();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);
                        float widthPixels = outMetrics.widthPixels;
                        // Converts the screen width to dp; for example, 1080 px at density 2.75
                        // gives 392.7, which the int cast truncates to 392.
                        int adWidth = (int) (widthPixels / outMetrics.density);

                        // Adaptive banner height, capped at 15% of the screen height
                        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this)
                                .getResources();
                        DisplayMetrics displayMetrics;
                        Configuration configuration;
                        int screenHeight;
                        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                                && (configuration = resources.getConfiguration()) != null) {
                            // Screen height in dp, rounded; for example, 2340 px at density 2.75
                            // gives 850.9, which rounds to 851.
                            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                        } else {
                            // -1 marks the case where no metrics were available and leads to
                            // AdSize.INVALID below.
                            screenHeight = -1;
                        }
                        com.google.android.gms.ads.AdSize adSize;
                        if (screenHeight == -1) {
                            adSize = com.google.android.gms.ads.AdSize.INVALID;
                        } else {
                            // The banner may take at most 15% of the screen height and never more
                            // than 90 dp; for 851 dp, 15% rounds to 128, so the cap is 90.
                            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                            int height;
                            // Width bands scale the standard 728x90, 468x60 and 320x50 banner
                            // proportions, with fixed heights of 81 and 68 between them. For
                            // example, 392 dp gives 392/320*50 = 61.25, which rounds to 61, and
                            // 700 dp gives 700/728*90 = 86.5, which rounds to 87.
                            if (adWidth > 655) {
                                height = Math.round(adWidth / 728.0F * 90.0F);
                            } else if (adWidth > 632) {
                                height = 81;
                            } else if (adWidth > 526) {
                                height = Math.round(adWidth / 468.0F * 60.0F);
                            } else if (adWidth > 432) {
                                height = 68;
                            } else {
                                height = Math.round(adWidth / 320.0F * 50.0F);
                            }
                            // The height is clamped to the cap and then raised to at least 50. For
                            // 392 dp wide the size is 392x61. On a 300 dp tall screen the cap is
                            // 45, yet the height still ends at 50, because the floor is applied
                            // last.
                            adSize = new com.google.android.gms.ads.AdSize(adWidth,
                                    Math.max(Math.min(height, maxHeight), 50));
                        }
                        adSize.d = true;
                        bannerAdView.setAdSize(adSize);
                        bannerAdView.setAdUnitId(Constant.adsItem.getDataModel().getAdd_banner());
                        AdRequest adRequest = new AdRequest.Builder().build();

                        // The view is added to the layout before loadAd, as in the other ad
                        // branch.
                        ll.addView(bannerAdView);

                        bannerAdView.loadAd(adRequest);
                    }
                    //------------ Facebook network -------------
                    else if (network.equals(Constant.facebookNetworkName)) {
                        //Banner ad
                        fbAdView = new AdView(this, Constant.adsItem.getDataModel().getAdd_banner(), AdSize.BANNER_HEIGHT_50);
                        ll.addView(fbAdView);
                        fbAdView.loadAd();
                    }
                }
            }
        }


        micToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the flag and the icon change here.
                if (micMuted) {
                    micMuted = false;
                    micToggleButton.setImageResource(R.drawable.ic_mic_on_icon);
                } else {
                    micMuted = true;
                    micToggleButton.setImageResource(R.drawable.ic_mic_off_icon);
                }
            }
        });
        disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switching cameras mid-capture is ignored.
                if (cameraView.isTakingPicture() ||
                        cameraView.isTakingVideo()) {
                    return;
                }

                // Toggles between back and front; any other facing value is left as it is.
                switch (cameraView.getFacing()) {
                    case BACK: {
                        cameraView.setFacing(Facing.FRONT);
                        break;
                    }
                    case FRONT: {
                        cameraView.setFacing(Facing.BACK);
                        break;
                    }
                }

                switch (cameraView.getFacing()) {

                    case FRONT:
                        break;
                    case BACK:
                        break;
                }

            }
        });


        blockUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MyVideoActivity.this);
                builder.setTitle(getResources().getString(R.string.block_user_title));
                builder.setMessage(getResources().getString(R.string.block_user_message));
                // Both dialog handlers are given this activity, so they can act on the call
                // screen.
                builder.setPositiveButton("Yes", new BlockMyVideoClickListener(MyVideoActivity.this));
                builder.setNegativeButton("No", new DismissMyVideoListener(MyVideoActivity.this));
                builder.show();
            }
        });

        {
            // callSeconds starts at 0 for each call screen, before the timer begins. The task runs
            // at once and then every 1000 ms on the Timer's background thread.
            callSeconds = 0;
            timer = new Timer();
            timerTask = new CallTimerTask(MyVideoActivity.this);
            timer.schedule(timerTask, 0, 1000);
        }


        // The player plays from the same demoVideoUrl that was checked above.
        exoPlayerView.setSource(video_path);
        SimpleExoPlayer player = exoPlayerView.getPlayer();

        Player.EventListener eventListener = new Player.EventListener() {

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroup, TrackSelectionArray trackSelections) {

            }

            @Override
            public void j(int timelineChangeReason) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int timelineChangeReason) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The label is built only for the debug log.
                String stateString = "";
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        stateString += "ExoPlayer.STATE_IDLE      -";
                        break;
                    case Player.STATE_BUFFERING:
                        stateString += "ExoPlayer.STATE_BUFFERING -";
                        break;
                    case Player.STATE_READY:
                        stateString += "ExoPlayer.STATE_READY     -";
                        break;
                    case Player.STATE_ENDED:
                        stateString += "ExoPlayer.STATE_ENDED     -";
                        // The end of the video ends the call: the activity closes when playback
                        // reaches STATE_ENDED.
                        MyVideoActivity.this.finish();
                        break;
                    default:
                        stateString += "UNKNOWN_STATE             -";
                        break;
                }
                Log.d("EEE", "changed state to " + stateString
                        + " playWhenReady: " + playWhenReady);
            }

            @Override
            public void z(int i) {

            }

            @Override
            public void r(boolean b) {

            }

            @Override
            public void g(boolean b) {

            }

            @Override
            public void L(boolean b) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int i) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void f(int i) {

            }
        };
        // Without this registration, reaching the end of the video would not close the screen.
        player.addListener(eventListener);

    }


    @Override
    public void onDestroy() {
        // Releases both ad views and the camera, and cancels the timer so CallTimerTask stops
        // before the activity is torn down.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }

        if (cameraView != null) {
            cameraView.destroy();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        // Pauses the AdMob banner while the screen is hidden; onResume restarts it after
        // super.onResume.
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

}
