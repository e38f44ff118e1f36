/*
 * Receives the result of an interstitial ad load for the main activity. On success it stores the
 * ad on the activity, shows the go button and attaches an InterstitialCallback that connects once
 * the ad is dismissed. On failure it clears the stored ad and still shows the button, so both
 * outcomes end with the button visible.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welsafen.livevideocall.activity.OnTalkVideoCallMainActivity;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final OnTalkVideoCallMainActivity activity;

    public AdLoadCallback(OnTalkVideoCallMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        Log.i("TAG", "onAdLoaded");
        activity.showLetsGoButton();
        // This reads the activity field assigned at the start of this method, so that assignment
        // has to stay first.
        activity.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("TAG", adError.getMessage());
        activity.showLetsGoButton();
        activity.interstitialAd = null;
    }
}
