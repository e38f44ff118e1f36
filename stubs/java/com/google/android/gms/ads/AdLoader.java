// Stand-in for Google Mobile Ads' native ad loader: its context, request builder and loader (the
// caller's own code builds it from the library's inner parts, so those keep their inner names).
package com.google.android.gms.ads;

import android.content.Context;

import j.j.b.d.g.a.lu;
import j.j.b.d.g.a.mq;

public class AdLoader {
    public final Context b;
    public final lu c;
    public final mq a_4;

    public AdLoader(Context context, lu loader, mq requestBuilder) {
        this.b = context;
        this.c = loader;
        this.a_4 = requestBuilder;
    }
}
