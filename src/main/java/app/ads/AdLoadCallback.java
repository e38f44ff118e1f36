package app.ads;

import android.util.Log;

import com.welsafen.livevideocall.activity.OnTalkVideoCallMainActivity;

public class AdLoadCallback extends j.j.b.d.a.y.b {
    public final OnTalkVideoCallMainActivity activity;

    public AdLoadCallback(OnTalkVideoCallMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void b(Object o) {
        j.j.b.d.a.y.a ad = (j.j.b.d.a.y.a) o;
        activity.interstitialAd = ad;
        Log.i("TAG", "onAdLoaded");
        // The button appears on both success and failure, so a failed load does not block the
        // user.
        activity.showLetsGoButton();
        // Clears the ad once shown and connects on dismissal.
        activity.interstitialAd.b(new InterstitialCallback(this));
    }

    @Override
    public void a(j.j.b.d.a.l_2 adError) {
        Log.i("TAG", adError.b);
        activity.showLetsGoButton();
        activity.interstitialAd = null;
    }
}
