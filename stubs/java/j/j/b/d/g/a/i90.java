// Stand-in for Google Mobile Ads' native ad listener wrapper.
package j.j.b.d.g.a;

import j.j.b.d.a.a0.b;

public class i90 {
    public final b.c a;

    public i90(b.c listener) {
        this.a = listener;
    }
}
