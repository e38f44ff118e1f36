// Stand-in for Google Mobile Ads' logger: writes to the Android log.
package j.j.b.d.c;

import android.util.Log;

public class a {
    public static void r3(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void g3(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
