// Stand-in for Google Mobile Ads' AdSize: the preset sizes the screens use; d marks an adaptive size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize INVALID = new AdSize(0, 0);
    public boolean d;

    public AdSize(int width, int height) {
    }
}
