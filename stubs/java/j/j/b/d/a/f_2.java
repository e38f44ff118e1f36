// Stand-in for Google Mobile Ads' banner sizes used by the screens.
package j.j.b.d.a;

public class f_2 {
    public static final f_2 i = new f_2();
    public static final f_2 m = new f_2();
}
