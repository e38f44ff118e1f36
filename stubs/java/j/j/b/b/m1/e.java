// Stand-in for Google Mobile Ads' helpers (ad service not available here): MobileAds initialisation,
// which reports at once on the main looper with no adapters, and a null check.
package j.j.b.b.m1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class e {
    public static void s(Context context, final j.j.b.d.a.w.c listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.a(new j.j.b.d.a.w.b());
            }
        });
    }

    public static <T> T l(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
