// Stand-in for Google Mobile Ads' initialization listener.
package j.j.b.d.a.w;

public interface c {
    void a(b status);
}
