// Stand-in for Google Mobile Ads' request builder state: d holds test device ids.
package j.j.b.d.g.a;

import java.util.ArrayList;
import java.util.List;

public class wt {
    public final List<String> d = new ArrayList<>();
}
