// Stand-in for Google Mobile Ads' ad listener: only the click callback (no clicks here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }
}
