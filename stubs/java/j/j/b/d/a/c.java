// Stand-in for Google Mobile Ads' ad listener: k0 is the click callback (no clicks here).
package j.j.b.d.a;

public abstract class c {
    public void k0() {
    }
}
