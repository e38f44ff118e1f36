// Stand-in for Google Mobile Ads' load error (loads never fail here).
package com.google.android.gms.ads;

public class LoadAdError {
    private String message;

    public String getMessage() {
        return message;
    }
}
