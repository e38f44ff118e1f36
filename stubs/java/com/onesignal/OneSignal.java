// Stand-in for the OneSignal push SDK (no push server here): keeps the app id, sends nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static String appId;

    // Nothing to set up with the app's context.
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
