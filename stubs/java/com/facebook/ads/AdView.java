// Stand-in for Facebook Audience Network's AdView (ad service not available here): an empty banner
// view; loading and destroying do nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
    }

    @Override
    public void destroy() {
    }
}
