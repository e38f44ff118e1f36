/*
 * Hosts a preference screen of WebRTC call options (camera, video and audio codecs, bitrates,
 * audio processing, speakerphone) and keeps each preference's summary showing its stored value.
 * onCreate resolves every preference key from string resources and commits SettingsFragment, which
 * inflates the screen from R.xml.call_preferences. onResume then fills every summary, registers
 * the activity as a listener on the default shared preferences, and disables options the device
 * cannot use. While registered, onSharedPreferenceChanged routes each changed key to the matching
 * summary helper. Each bitrate value field is enabled only when its bitrate type is not the
 * default.
 */
package com.welsafen.livevideocall.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;

import org.webrtc.Camera2Enumerator;
import org.webrtc.audio.JavaAudioDeviceModule;

public class SettingsActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    public SettingsFragment settingsFragment;
    /**
     * Resolved once in onCreate. onResume and onSharedPreferenceChanged both compare against or
     * look up by these fields, so they must be set before either runs.
     */
    public String cameraKey, resolutionKey, fpsKey, maxVideoBitrateKey, maxVideoBitrateValueKey, videoCodecKey, hwCodecKey, captureToTextureKey, flexFecKey,
            startAudioBitrateKey, startAudioBitrateValueKey, audioCodecKey, noAudioProcessingKey, openSlesKey, disableBuiltInAecKey, disableBuiltInNsKey,
            disableWebrtcAgcAndHpfKey, speakerphoneKey;
    public ImageView backButton;
    public com.google.android.gms.ads.AdView bannerAd;
    public AdView rectangleAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.call_settings_activity);

        backButton = findViewById(R.id.imgBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the banner unit is consulted here. AdMob gets a standard BANNER, Facebook gets a 50
        // dp banner, and any other network leaves the container empty.
        if (Constant.isNetworkConnected(this)) {
            if (Constant.adsItem != null) {
                if (Constant.adsItem.isStatus()) {
                    if (Constant.isNetworkConnected(this)) {
                        LinearLayout layout = findViewById(R.id.linearAdsBanner);
                        layout.removeAllViews();

                        String bannerNetwork = Constant.getAdNetworkForUrl(Constant.adsItem.getDataModel().getAdd_banner());

                        if (bannerNetwork.equals(Constant.admobNetworkName)) {

                            bannerAd = new com.google.android.gms.ads.AdView(this);
                            bannerAd.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                            bannerAd.setAdUnitId(Constant.adsItem.getDataModel().getAdd_banner());
                            AdRequest request = new AdRequest.Builder().build();
                            layout.addView(bannerAd);
                            bannerAd.loadAd(request);
                        } else if (bannerNetwork.equals(Constant.facebookNetworkName)) {
                            // On this screen rectangleAd holds a banner-height Audience Network
                            // view, not a rectangle.
                            rectangleAd = new AdView(this, Constant.adsItem.getDataModel().getAdd_banner(), AdSize.BANNER_HEIGHT_50);
                            layout.addView(rectangleAd);
                            rectangleAd.loadAd();
                        }
                    }
                }
            }
        }

        // preference keys
        cameraKey = getString(R.string.pref_camera2_key);
        resolutionKey = getString(R.string.pref_resolution_key);
        fpsKey = getString(R.string.pref_fps_key);
        maxVideoBitrateKey = getString(R.string.pref_maxvideobitrate_key);
        maxVideoBitrateValueKey = getString(R.string.pref_maxvideobitratevalue_key);
        videoCodecKey = getString(R.string.pref_videocodec_key);
        hwCodecKey = getString(R.string.pref_hwcodec_key);
        captureToTextureKey = getString(R.string.pref_capturetotexture_key);
        flexFecKey = getString(R.string.pref_flexfec_key);
        startAudioBitrateKey = getString(R.string.pref_startaudiobitrate_key);
        startAudioBitrateValueKey = getString(R.string.pref_startaudiobitratevalue_key);
        audioCodecKey = getString(R.string.pref_audiocodec_key);
        noAudioProcessingKey = getString(R.string.pref_noaudioprocessing_key);
        openSlesKey = getString(R.string.pref_opensles_key);
        disableBuiltInAecKey = getString(R.string.pref_disable_built_in_aec_key);
        disableBuiltInNsKey = getString(R.string.pref_disable_built_in_ns_key);
        disableWebrtcAgcAndHpfKey = getString(R.string.pref_disable_webrtc_agc_and_hpf_key);
        speakerphoneKey = getString(R.string.pref_speakerphone_key);

        // replace puts the fragment into the setting_content container, and commit schedules the
        // transaction rather than running it at once. The summary helpers in onResume find
        // preferences through this fragment, so they depend on it having created its screen by
        // then.
        settingsFragment = new SettingsFragment();
        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction ft2 = ft.beginTransaction();
        ft2.replace(R.id.setting_content, settingsFragment);
        ft2.commit();
    }

    @Override
    public void onPause() {
        if (bannerAd != null)
            bannerAd.pause();
        super.onPause();
        // Unregistering pairs with the registration in onResume, so summaries are not updated
        // while the screen is in the background. onResume re-reads all of them on return.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null)
            bannerAd.resume();


        //set summary
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Each helper below reads the current stored value, so summaries match storage even if
        // values changed while the screen was paused.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        setBooleanSummary(sharedPreferences, cameraKey);
        setStringSummary(sharedPreferences, resolutionKey);
        setStringSummary(sharedPreferences, fpsKey);
        setStringSummary(sharedPreferences, maxVideoBitrateKey);
        // Bitrate values are stored as strings and shown with a kbps suffix.
        setBitrateSummary(sharedPreferences, maxVideoBitrateValueKey);
        setMaxVideoBitrateEnabled(sharedPreferences);
        setStringSummary(sharedPreferences, videoCodecKey);
        setBooleanSummary(sharedPreferences, hwCodecKey);
        setBooleanSummary(sharedPreferences, captureToTextureKey);
        setBooleanSummary(sharedPreferences, flexFecKey);
        setStringSummary(sharedPreferences, startAudioBitrateKey);
        setBitrateSummary(sharedPreferences, startAudioBitrateValueKey);
        setStartAudioBitrateEnabled(sharedPreferences);
        setStringSummary(sharedPreferences, audioCodecKey);
        setBooleanSummary(sharedPreferences, noAudioProcessingKey);
        setBooleanSummary(sharedPreferences, openSlesKey);
        setBooleanSummary(sharedPreferences, disableBuiltInAecKey);
        setBooleanSummary(sharedPreferences, disableBuiltInNsKey);
        setBooleanSummary(sharedPreferences, disableWebrtcAgcAndHpfKey);
        // The speakerphone option is a ListPreference, so its summary shows the entry label rather
        // than the raw stored value.
        setListSummary(speakerphoneKey);

        // disable preferences for unsupported camera2 and built-in audio effects
        if (!Camera2Enumerator.isSupported(this)) {
            Preference camera2Preference = settingsFragment.findPreference(cameraKey);
            camera2Preference.setSummary(getString(R.string.pref_camera2_not_supported));
            camera2Preference.setEnabled(false);
        }

        if (!JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported()) {
            Preference audioPreference = settingsFragment.findPreference(disableBuiltInAecKey);
            audioPreference.setSummary(getString(R.string.pref_built_in_aec_not_available));
            audioPreference.setEnabled(false);
        }

        if (!JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported()) {
            Preference audioPreference = settingsFragment.findPreference(disableBuiltInNsKey);
            audioPreference.setSummary(getString(R.string.pref_built_in_ns_not_available));
            audioPreference.setEnabled(false);
        }

    }

    @Override
    public void onDestroy() {

        if (bannerAd != null)
            bannerAd.destroy();

        if (rectangleAd != null) {
            rectangleAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys are routed by kind. String-valued options show the raw value, bitrate values get a
        // kbps suffix, booleans get the enabled or disabled text, and speakerphone shows its entry
        // label. A key not listed in any branch changes nothing.
        if (key.equals(resolutionKey) || key.equals(fpsKey) || key.equals(maxVideoBitrateKey)
                || key.equals(videoCodecKey) || key.equals(startAudioBitrateKey) || key.equals(audioCodecKey)) {
            setStringSummary(sharedPreferences, key);
        } else if (key.equals(maxVideoBitrateValueKey) || key.equals(startAudioBitrateValueKey)) {
            setBitrateSummary(sharedPreferences, key);
        } else if (key.equals(cameraKey) || key.equals(hwCodecKey) || key.equals(captureToTextureKey)
                || key.equals(flexFecKey) || key.equals(noAudioProcessingKey) || key.equals(openSlesKey)
                || key.equals(disableBuiltInAecKey) || key.equals(disableBuiltInNsKey)
                || key.equals(disableWebrtcAgcAndHpfKey)) {
            setBooleanSummary(sharedPreferences, key);
        } else if (key.equals(speakerphoneKey)) {
            setListSummary(key);
        }
        // A change to a bitrate type also toggles the matching value field, in addition to
        // refreshing the type's own summary above.
        if (key.equals(maxVideoBitrateKey)) {
            setMaxVideoBitrateEnabled(sharedPreferences);
        }
        if (key.equals(startAudioBitrateKey)) {
            setStartAudioBitrateEnabled(sharedPreferences);
        }
    }

    /**
     * Enables the start-audio bitrate value field only when the stored bitrate type differs from
     * the default text. A missing type reads as the default and so leaves the field disabled; any
     * other stored text enables it.
     */
    public final void setStartAudioBitrateEnabled(SharedPreferences sharedPreferences) {
        Preference bitratePreferenceValue = settingsFragment.findPreference(startAudioBitrateValueKey);
        String bitrateTypeDefault = getString(R.string.pref_startaudiobitrate_default);
        String bitrateType = sharedPreferences.getString(startAudioBitrateKey, bitrateTypeDefault);
        bitratePreferenceValue.setEnabled(!bitrateType.equals(bitrateTypeDefault));
    }

    /**
     * Same rule as the audio version, applied to the maximum video bitrate type and its value
     * field.
     */
    public final void setMaxVideoBitrateEnabled(SharedPreferences sharedPreferences) {
        Preference bitratePreferenceValue = settingsFragment.findPreference(maxVideoBitrateValueKey);
        String bitrateTypeDefault = getString(R.string.pref_maxvideobitrate_default);
        String bitrateType = sharedPreferences.getString(maxVideoBitrateKey, bitrateTypeDefault);
        bitratePreferenceValue.setEnabled(!bitrateType.equals(bitrateTypeDefault));
    }

    /**
     * A missing key yields an empty summary.
     */
    public final void setStringSummary(SharedPreferences sharedPreferences, String key) {
        Preference preference = settingsFragment.findPreference(key);
        preference.setSummary(sharedPreferences.getString(key, ""));
    }

    /**
     * A missing key counts as true, so an option never saved shows the enabled text.
     */
    public final void setBooleanSummary(SharedPreferences sharedPreferences, String key) {
        Preference preference = settingsFragment.findPreference(key);
        preference.setSummary(
                getString(sharedPreferences.getBoolean(key, true) ? R.string.pref_value_enabled : R.string.pref_value_disabled));
    }

    /**
     * Example: a stored "1700" is shown as "1700 kbps".
     */
    public final void setBitrateSummary(SharedPreferences sharedPreferences, String key) {
        Preference preference = settingsFragment.findPreference(key);
        preference.setSummary(sharedPreferences.getString(key, "") + " kbps");
    }

    /**
     * Shows the human-readable entry for the stored value. getEntry returns null when the value
     * matches no entry, which leaves the summary blank.
     */
    public final void setListSummary(String key) {
        ListPreference listPreference = (ListPreference) settingsFragment.findPreference(key);
        listPreference.setSummary(listPreference.getEntry());
    }

    /**
     * Preferences are inflated in onCreate, and onCreatePreferences is left empty.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // inflate the call preferences and set them as this fragment's screen
            PreferenceManager manager = getPreferenceManager();
            // The preference manager is set up by super.onCreate, so a null here means the call
            // order was broken. The exception stops execution before any inflation is attempted.
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            // The existing screen is passed as root, so the XML is merged into it when one exists;
            // with no screen yet, inflation produces a new root.
            PreferenceScreen screen = manager.inflateFromResource(getContext(), R.xml.call_preferences, manager.getPreferenceScreen());
            // Only a different screen replaces the old one; setPreferenceScreen leaves the same
            // screen unchanged.
            setPreferenceScreen(screen);
        }

        @Override
        public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String s) {
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }
}
