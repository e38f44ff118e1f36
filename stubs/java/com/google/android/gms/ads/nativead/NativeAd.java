// Stand-in for Google Mobile Ads' native ad and its loaded-ad listener.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract Double getStarRating();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
