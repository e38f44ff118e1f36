// Stand-in for Facebook Audience Network's initialiser (ad service not available here): nothing to do.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
