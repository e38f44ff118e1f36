// Stand-in for Google Mobile Ads' native ad image: b_3 is its drawable.
package j.j.b.d.g.a;

import android.graphics.drawable.Drawable;

public class f90 {
    public Drawable b_3;
}
