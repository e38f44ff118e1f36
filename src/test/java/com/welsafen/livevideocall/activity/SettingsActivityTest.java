/*
 * Robolectric test of the settings screen. After setup, each preference's summary and enabled
 * state must match the default values, and Camera2, the built-in AEC and the NS options show as
 * disabled or not available. Default shared preferences are then written while the screen stays
 * open, and the screen must pick them up: the manual bitrate value becomes enabled and its summary
 * changes. The pref helper looks each preference up by its string-resource key.
 */
package com.welsafen.livevideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.welsafen.livevideocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Keys are string resources, so the id is turned into its text before findPreference; the
     * result is null if the fragment holds no such preference.
     */
    private static Preference pref(SettingsActivity activity, int key) {
        return activity.settingsFragment.findPreference(activity.getString(key));
    }

    @Test
    public void showsSummariesAndEnablesAsWritten() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        assertEquals("1280 x 720", pref(activity, R.string.pref_resolution_key).getSummary().toString());
        assertEquals("1700 kbps", pref(activity, R.string.pref_maxvideobitratevalue_key).getSummary().toString());
        // In the default bitrate mode the manual value field stays disabled, though its summary
        // still shows the default 1700.
        assertFalse(pref(activity, R.string.pref_maxvideobitratevalue_key).isEnabled());
        assertEquals(activity.getString(R.string.pref_value_enabled),
                pref(activity, R.string.pref_hwcodec_key).getSummary().toString());
        assertEquals(activity.getString(R.string.pref_value_disabled),
                pref(activity, R.string.pref_flexfec_key).getSummary().toString());
        assertEquals(activity.getString(R.string.pref_camera2_not_supported),
                pref(activity, R.string.pref_camera2_key).getSummary().toString());
        assertFalse(pref(activity, R.string.pref_camera2_key).isEnabled());
        assertFalse(pref(activity, R.string.pref_disable_built_in_aec_key).isEnabled());
        assertEquals(activity.getString(R.string.pref_built_in_ns_not_available),
                pref(activity, R.string.pref_disable_built_in_ns_key).getSummary().toString());
        // The speakerphone summary isn't pinned to a text here; it only has to be non-empty.
        assertTrue(pref(activity, R.string.pref_speakerphone_key).getSummary().length() > 0);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Setting the mode to "Manual" and the value to "900" must enable the value field and
        // change both summaries without recreating the screen, so the screen has to react to
        // preference changes.
        prefs.edit().putString(activity.getString(R.string.pref_maxvideobitrate_key), "Manual")
                .putString(activity.getString(R.string.pref_maxvideobitratevalue_key), "900").commit();
        assertTrue(pref(activity, R.string.pref_maxvideobitratevalue_key).isEnabled());
        assertEquals("900 kbps", pref(activity, R.string.pref_maxvideobitratevalue_key).getSummary().toString());
        assertEquals("Manual", pref(activity, R.string.pref_maxvideobitrate_key).getSummary().toString());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
