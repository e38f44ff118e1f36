package app.holders;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the NativeAdView of an inflated admob_on_talk_ad_unified layout, which is its root.
 */
public class AdmobViewHolder {
    public final NativeAdView adView;

    public AdmobViewHolder(View view) {
        this.adView = (NativeAdView) view;
    }
}
