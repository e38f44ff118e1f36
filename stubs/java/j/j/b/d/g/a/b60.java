// Stand-in for Google Mobile Ads' mediation adapter creator (no adapters here).
package j.j.b.d.g.a;

public class b60 {
}
