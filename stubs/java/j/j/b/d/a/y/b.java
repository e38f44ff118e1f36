// Stand-in for Google Mobile Ads' interstitial load callback: b(ad) loaded, a(error) failed.
package j.j.b.d.a.y;

import j.j.b.d.a.l_2;

public abstract class b {
    public void b(Object ad) {
    }

    public void a(l_2 error) {
    }
}
