package app.ads;

import android.util.Log;

import com.welsafen.livevideocall.activity.OnTalkVideoCallMainActivity;

public class InterstitialCallback extends j.j.b.d.a.k_2 {
    public final AdLoadCallback parent;

    public InterstitialCallback(AdLoadCallback adLoadCallback) {
        super();
        this.parent = adLoadCallback;
    }

    @Override
    public void a() {
        // Called when ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        // Dismissing the ad continues straight into connecting the call.
        OnTalkVideoCallMainActivity.connectFromAd(parent.activity);
    }

    @Override
    public void b() {
        // Called when ad is shown.
        this.parent.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
