// Stand-in for Google Mobile Ads' internal registry: f is the shared instance, b its ad client.
package j.j.b.d.g.a;

public class mr {
    public static final mr f = new mr();
    public final kr b = new kr();
}
