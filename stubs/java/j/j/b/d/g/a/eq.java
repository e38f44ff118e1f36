// Stand-in for Google Mobile Ads' ad listener wrapper (no clicks here).
package j.j.b.d.g.a;

import j.j.b.d.a.c;

public class eq {
    public eq(c listener) {
    }
}
