/*
 * Follows an interstitial ad on the main screen once it is displayed. When the ad is shown, it
 * clears the activity's stored ad. When the ad is dismissed, it continues into connectFromAd,
 * reaching the activity through the AdLoadCallback that created this callback.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.welsafen.livevideocall.activity.OnTalkVideoCallMainActivity;

public class InterstitialCallback extends FullScreenContentCallback {
    public final AdLoadCallback parent;

    public InterstitialCallback(AdLoadCallback adLoadCallback) {
        super();
        this.parent = adLoadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        OnTalkVideoCallMainActivity.connectFromAd(parent.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        this.parent.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
