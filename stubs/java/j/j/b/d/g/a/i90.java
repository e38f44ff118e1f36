// Stand-in for Google Mobile Ads' native ad listener wrapper.
package j.j.b.d.g.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class i90 {
    public final NativeAd.OnNativeAdLoadedListener a;

    public i90(NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
