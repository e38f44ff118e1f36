/*
 * Shows a waiting screen with a native ad and a banner ad while a countdown task runs once a
 * second, and then hands off to MyVideoActivity. onCreate clears any old timer, picks a random
 * wait of 30 to 45 seconds, starts the task and loads a banner from AdMob or Facebook, depending
 * on which network the banner id maps to. When requestVideoCallUser is called, it stops the timers
 * and asks the API for a user. Whether the call succeeds or fails, openNextVideo moves a stored
 * counter forward, points Constant.demoVideoUrl at the next numbered file, starts MyVideoActivity
 * and finishes this screen. Jitsi conference events are only logged.
 */
package com.welsafen.livevideocall.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import com.welsafen.livevideocall.itemsmodels.VideoCallUserItem;

import app.video.call.api.ApiClient;
import app.video.call.api.ApiService;
import app.ads.JitsiCountdownTask;
import app.ads.NativeAdActivity;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.jitsi.meet.sdk.JitsiMeetViewListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JitsiWaitingActivity extends NativeAdActivity implements JitsiMeetViewListener {
    public final Handler handler = new Handler();
    public int maxVideoCount;
    public String callUserId, callSessionKey;
    public Timer timer;
    public TimerTask timerTask;
    public int waitCounter = 0;
    public long randomWaitSeconds;
    public RelativeLayout waitingMessageLayout;
    public LinearLayout adsNativeLayout;
    public TextView waitingTimeCounter;
    public AdView fbAdView;
    public com.google.android.gms.ads.AdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.jitsi_waiting_activity);
        waitingMessageLayout = findViewById(R.id.relWaitingMessage);
        adsNativeLayout = findViewById(R.id.linearAdsNative);
        waitingTimeCounter = findViewById(R.id.txtWaitingTimeCounter);

        waitingMessageLayout.setVisibility(View.VISIBLE);

        // Both fields are null on a fresh instance; clearing them keeps at most one countdown
        // timer alive if onCreate runs again on the same object.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }


        // The wait length is drawn from the 30 to 45 range.
        randomWaitSeconds = Constant.randomInRange(30, 45);

        timer = new Timer();
        timerTask = new JitsiCountdownTask(JitsiWaitingActivity.this);
        // Zero delay and a 1000 ms period: the task runs at once and then every second on the
        // Timer's own background thread, until cancelTimers stops it.
        timer.schedule(timerTask, 0, 1000);

        showNativeAd(adsNativeLayout, JitsiWaitingActivity.this);

        if (Constant.isNetworkConnected(JitsiWaitingActivity.this)) {

            final LinearLayout ll = findViewById(R.id.linearAdsBanner);
            ll.removeAllViews();
            // The ad network is chosen from the banner id; if it matches neither name below, no
            // banner is shown.
            String network = Constant.getAdNetworkForUrl(Constant.adsItem.getDataModel().getAdd_banner());
            //------------ Admob network -------------
            if (network.equals(Constant.admobNetworkName)) {
                bannerAdView = new com.google.android.gms.ads.AdView(JitsiWaitingActivity.this);
                bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                bannerAdView.setAdUnitId(Constant.adsItem.getDataModel().getAdd_banner());

                AdRequest adRequest = new AdRequest.Builder().build();

                // The view is attached to the layout before loadAd so the ad has a parent to
                // render into.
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


    @Override
    public void onBackPressed() {
        // Back closes this screen without opening the video; onDestroy still stops the timer.
        finish();
    }


    @Override
    public void onConferenceJoined(Map<String, Object> map) {
        Log.e("Jitsi_log", "onConferenceJoined");
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> map) {
        Log.e("Jitsi_log", "onConferenceTerminated");
    }

    @Override
    public void onConferenceWillJoin(Map<String, Object> map) {
        Log.e("Jitsi_log", "onConferenceWillJoin");
    }

    @Override
    public void onDestroy() {
        // Stopping the countdown before teardown keeps the task from firing into a destroyed
        // activity.
        cancelTimers();

        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }


        super.onDestroy();
    }

    @Override
    public void onPause() {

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

    public void openNextVideo() {
        // The counter lives in the private "video_c" preferences under "count" and defaults to 0,
        // so the first call yields 1.
        SharedPreferences sp = getSharedPreferences("video_c", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        int count = sp.getInt("count", 0);
        count += 1;
        // The counter wraps back to 1 once it passes maxVideoCount; for example, with a stored 3
        // and a maximum of 3, it becomes 4, which is greater than 3, and so resets to 1.
        if (count > maxVideoCount) {
            count = 1;
        }
        // Example: for a URL ending in video_2.mp4 with a count of 3, simpleName is video_2.mp4,
        // the extension is mp4 and the new name is video_3.mp4. With no dot, or only a leading
        // one, the extension is empty and the name ends in a bare dot.
        String simpleName = Constant.demoVideoUrl.substring(Constant.demoVideoUrl.lastIndexOf("/") + 1);
        String fileExtension = "";
        int lastIndex = simpleName.lastIndexOf('.');
        if (lastIndex > 0) {
            fileExtension = simpleName.substring(lastIndex + 1);
        }
        String newFileName = "video_" + count + "." + fileExtension;

        // replace swaps every occurrence of the old file name in the URL, not only the last path
        // segment.
        Constant.demoVideoUrl = Constant.demoVideoUrl.replace(simpleName, newFileName);
        editor.putInt("count", count);
        // commit writes synchronously, so the new count is stored before the next screen starts.
        editor.commit();
        startActivity(new Intent(this, MyVideoActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing means Back from the video screen does not return here.
        finish();
    }

    public void cancelTimers() {
        // Null checks and nulling let repeated calls, from here or onDestroy, do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void requestVideoCallUser() {
        // The countdown is stopped before the request so it cannot fire again while the call is in
        // flight.
        cancelTimers();

        ApiService apiService =
                ApiClient.getInstance().create(ApiService.class);

        Call<VideoCallUserItem> call = apiService.getVideoCallUser(callUserId);
        call.enqueue(new Callback<VideoCallUserItem>() {
            @Override
            public void onResponse(Call<VideoCallUserItem> call, Response<VideoCallUserItem> response) {
                // The response body is ignored; success and failure both move to the next video,
                // and Retrofit delivers these callbacks on the main thread.
                openNextVideo();
            }

            @Override
            public void onFailure(Call<VideoCallUserItem> call, Throwable t) {
                openNextVideo();
            }
        });
    }
}
