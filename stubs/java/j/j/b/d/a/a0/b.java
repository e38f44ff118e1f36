// Stand-in for Google Mobile Ads' native ad: a() is the star rating; c is the loaded-ad listener.
package j.j.b.d.a.a0;

public abstract class b {
    public abstract Double a();

    public interface c {
        void a(b ad);
    }
}
