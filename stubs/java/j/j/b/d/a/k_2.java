// Stand-in for Google Mobile Ads' full-screen content callback: a() dismissed, b() shown.
package j.j.b.d.a;

public abstract class k_2 {
    public void a() {
    }

    public void b() {
    }
}
