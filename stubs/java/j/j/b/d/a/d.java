// Stand-in for Google Mobile Ads' native ad loader: its context, request builder and loader.
package j.j.b.d.a;

import android.content.Context;

import j.j.b.d.g.a.lu;
import j.j.b.d.g.a.mq;

public class d {
    public final Context b;
    public final lu c;
    public final mq a_4;

    public d(Context context, lu loader, mq requestBuilder) {
        this.b = context;
        this.c = loader;
        this.a_4 = requestBuilder;
    }
}
