// Stand-in for Google Mobile Ads' native loader (ad service not available here): Y(request)
// answers at once on the main looper with a blank ad whose headline is the unit id.
package j.j.b.d.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class lu {
    public final mu target;

    public lu(mu target) {
        this.target = target;
    }

    public void Y(xt request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (target.listener != null) {
                    target.listener.a.onNativeAdLoaded(new g90(target.unitId));
                }
            }
        });
    }
}
