// Stand-in for Google Mobile Ads' ad request and its builder (nothing to configure here).
package j.j.b.d.a;

public class e {
    public e(a builder) {
    }

    public static class a {
    }
}
