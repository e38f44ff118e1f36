// Stand-in for the OneSignal push SDK (no push server here): keeps the app id, sends nothing.
package j.o;

import android.content.Context;

public class m3 {
    public static String appId;

    // Init with the app's context: nothing to set up.
    public static void z(Context context) {
    }

    public static void O(String id) {
        appId = id;
    }
}
