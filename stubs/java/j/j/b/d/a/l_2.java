// Stand-in for Google Mobile Ads' load error: b is the message (loads never fail here).
package j.j.b.d.a;

public class l_2 {
    public String b;
}
