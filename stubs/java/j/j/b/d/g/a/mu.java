// Stand-in for Google Mobile Ads' loader target: the unit id and the native ad listener. An empty
// one (no listener) loads nothing.
package j.j.b.d.g.a;

public class mu {
    public String unitId;
    public i90 listener;
}
