// Stand-in for Google Mobile Ads' built ad request.
package j.j.b.d.g.a;

public class xt {
    public xt(wt builder) {
    }
}
