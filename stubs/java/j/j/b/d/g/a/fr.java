// Stand-in for Google Mobile Ads' native loader builder factory: d() makes the builder for the unit.
package j.j.b.d.g.a;

import android.content.Context;

public class fr {
    public final String unitId;

    public fr(kr client, Context context, String unitId, b60 adapterCreator) {
        this.unitId = unitId;
    }

    public ds d(Context context, boolean remote) {
        return new ds(unitId);
    }
}
