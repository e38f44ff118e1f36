// Stand-in for Google Mobile Ads' AdView (ad service not available here): an empty banner view.
package com.google.android.gms.ads;

import android.content.Context;

import j.j.b.d.a.h_2;

public class AdView extends h_2 {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void loadAd(AdRequest request) {
    }
}
