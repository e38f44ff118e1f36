// Stand-in for Google Mobile Ads' request converter: a is the shared instance; a(ctx, request)
// gives the request to load.
package j.j.b.d.g.a;

import android.content.Context;

public class mq {
    public static final mq a = new mq();

    public xt a(Context context, xt request) {
        return request;
    }
}
