/*
 * Looks up the eight views of an inflated native ad layout by id once, in the constructor, and
 * keeps them in final fields. Code that binds an ad can then reach every part without searching
 * the view tree again.
 */
package app.holders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.welsafen.livevideocall.R;

/**
 * Holds the views of an inflated facebook_item_native_ad layout.
 */
public class FacebookViewHolder {
    public final MediaView mediaView;
    public final TextView titleView;
    public final TextView bodyView;
    public final Button callToActionButton;
    public final LinearLayout adChoicesContainer;
    /**
     * The icon is a second MediaView, not an ImageView.
     */
    public final MediaView iconView;
    public final TextView sponsoredLabel;
    public final View adContainer;

    public FacebookViewHolder(View view) {
        // findViewById returns null when the layout has no view with the given id, so any of these
        // fields may be null for a layout that lacks it.
        this.mediaView = view.findViewById(R.id.native_ad_media);
        this.titleView = view.findViewById(R.id.native_ad_title);
        this.bodyView = view.findViewById(R.id.native_ad_body);
        this.callToActionButton = view.findViewById(R.id.native_ad_call_to_action);
        this.adChoicesContainer = view.findViewById(R.id.ad_choices_container);
        this.iconView = view.findViewById(R.id.native_ad_icon);
        this.sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
        this.adContainer = view.findViewById(R.id.ad_unit);
    }
}
