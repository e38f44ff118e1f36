// Stand-in for Google Mobile Ads' adapter status: description and latency.
package j.j.b.d.a.w;

public interface a {
    String a();

    int b();
}
