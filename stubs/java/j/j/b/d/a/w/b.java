// Stand-in for Google Mobile Ads' initialization status: no adapters here, so the map is empty.
package j.j.b.d.a.w;

import java.util.Collections;
import java.util.Map;

public class b {
    public Map<String, a> a() {
        return Collections.emptyMap();
    }
}
