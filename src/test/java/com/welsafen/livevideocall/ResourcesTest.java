/*
 * Inflates layouts and starts the main screen to check resources that the app code depends on.
 * These are the call defaults the main screen writes into the default shared preferences, and the
 * view types behind the ids that code casts. A layout change that breaks a cast therefore fails
 * here rather than at runtime.
 */
package com.welsafen.livevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.facebook.ads.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welsafen.livevideocall.activity.OnTalkVideoCallMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.holders.FacebookViewHolder;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private View inflate(int layout) {
        // With a null parent the root view is returned unattached, so its own class can be
        // checked, as the NativeAdView cast below does.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Test
    public void mainScreenWritesCallDefaults() {
        // setup() runs create, start and resume, and the defaults must be written by the time it
        // returns.
        Robolectric.buildActivity(OnTalkVideoCallMainActivity.class).setup();
        // Missing keys would give false and null, so both checks fail unless the screen has stored
        // them.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.pref_camera2_key), false));
        assertEquals("30 fps", PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_fps_key), null));
    }

    @Test
    public void adAndCallLayoutsHoldTheViewsTheCodeCasts() {
        NativeAdView ad = (NativeAdView) inflate(R.layout.admob_on_talk_ad_unified);
        assertTrue(ad.findViewById(R.id.ad_call_to_action) instanceof Button);
        assertTrue(ad.findViewById(R.id.ad_stars) instanceof RatingBar);
        assertTrue(ad.findViewById(R.id.ad_icon) instanceof ImageView);
        FacebookViewHolder fb = new FacebookViewHolder(inflate(R.layout.facebook_item_native_ad));
        // The holder's fields must be filled from the inflated layout, and its icon must be a
        // MediaView.
        assertTrue(fb.iconView instanceof MediaView && fb.mediaView != null && fb.adContainer != null);
        View call = inflate(R.layout.on_talk_activity_call);
        // This checks the parent of pip_video_view rather than the view itself, so moving the view
        // out of its FrameLayout fails the test.
        assertTrue(call.findViewById(R.id.pip_video_view).getParent() instanceof FrameLayout);
        assertTrue(call.findViewById(R.id.relWaitingMessage) instanceof RelativeLayout);
        assertTrue(call.findViewById(R.id.buttons_call_container) instanceof LinearLayout);
        View jitsi = inflate(R.layout.jitsi_waiting_activity);
        assertTrue(jitsi.findViewById(R.id.txtWaitingTimeCounter) instanceof TextView);
        assertTrue(jitsi.findViewById(R.id.linearAdsNative) instanceof LinearLayout);
    }
}
