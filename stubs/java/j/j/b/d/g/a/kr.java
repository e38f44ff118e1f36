// Stand-in for Google Mobile Ads' internal ad client (nothing to hold here).
package j.j.b.d.g.a;

public class kr {
}
