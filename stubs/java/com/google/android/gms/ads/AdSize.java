// Stand-in for Google Mobile Ads' AdSize: i and q are preset sizes, d marks an adaptive size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize i = new AdSize(320, 50);
    public static final AdSize q = new AdSize(320, 50);
    public boolean d;

    public AdSize(int width, int height) {
    }
}
