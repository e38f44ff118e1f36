// Stand-in for Google Mobile Ads' ad listener wrapper (no clicks here).
package j.j.b.d.g.a;

import com.google.android.gms.ads.AdListener;

public class eq {
    public eq(AdListener listener) {
    }
}
