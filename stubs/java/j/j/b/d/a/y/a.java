// Stand-in for Google Mobile Ads' interstitial (ad service not available here): a load answers at
// once on the main looper with a loaded ad; showing it reports shown, then dismissed.
package j.j.b.d.a.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import j.j.b.d.a.e;
import j.j.b.d.a.k_2;

public class a {
    public k_2 callback;

    public static void a(Context context, String unitId, e request, final b loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loadCallback.b(new a());
            }
        });
    }

    public void b(k_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.b();
                    callback.a();
                }
            }
        });
    }
}
