/*
 * Runs the main screen of the video-call app. It shows the stored display name and gender icon,
 * places ads from the static ads config in Constant, and starts a call when the go button is
 * tapped. The go tap is gated by the first-launch flag and then by the static adShowCount: the tap
 * at count 0 goes through showAdThenConnect, which shows a ready interstitial, and later taps call
 * connect directly. onResume resets that counter and preloads the interstitial, whose dismiss
 * callback also ends in connect. connect asks for camera and microphone access through
 * EasyPermissions, re-entering itself through @AfterPermissionGranted(111), then opens the call
 * screen chosen by Constant.callType, packing settings from shared preferences into extras for
 * type 1.
 */
package com.welsafen.livevideocall.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;

import app.ads.AdLoadCallback;
import app.ads.ConfirmClickListener;
import app.ads.DismissAndFinishListener;
import app.ads.DismissListener;
import app.ads.NativeAdActivity;
import app.ads.PermissionResultListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import androidx.preference.PreferenceManager;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.commons.InstallReferrerCommons;
import j.j.b.d.g.a.g90;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.util.List;

public class OnTalkVideoCallMainActivity extends NativeAdActivity {

    /**
     * Counts go taps made after the first-launch gate. Being static, it is shared by every
     * instance in the process and survives recreation of this activity. Only the go click handler
     * increments it, and only onResume resets it.
     */
    public static int adShowCount;
    public static int confirmCount;


    /**
     * Default shared preferences that hold the call settings. They are assigned in onCreate, so
     * connect, getStringPreference and getBooleanPreference must not run before onCreate.
     */
    public SharedPreferences prefs;
    /**
     * This key and the five below are resolved once from string resources in onCreate. connect
     * uses them to look up resolution, fps and bitrate settings in prefs.
     */
    public String resolutionKey;
    public String fpsKey;
    public String maxVideoBitrateKey;
    public String maxVideoBitrateValueKey;
    public String startAudioBitrateKey;
    public String startAudioBitrateValueKey;
    /**
     * Spinner shown while an interstitial loads. While it is visible, letsGoButton is hidden;
     * showLetsGoButton swaps the two back.
     */
    public RelativeLayout progressLayout;
    public com.google.android.gms.ads.AdView bannerAdView;
    public AdView rectangleAdView;
    /**
     * Google interstitial. onResume returns early without starting a load when this is non-null,
     * and showAdThenConnect shows it when set.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Audience Network interstitial, created by loadInterstitialAd. It is destroyed before a
     * replacement is made and again in onDestroy.
     */
    public InterstitialAd facebookAd;
    public TextView letsGoButton;

    public LinearLayout genderLayout;
    public TextView displayNameText;
    public ImageView genderImage;
    public ImageView moreOptionButton;

    // Set a listener to get notified on changes or when the user interact with the ad.
    public InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Routes through the static bridge to the private connect, so the call starts only
            // after the user closes the ad.
            connectFromAd(OnTalkVideoCallMainActivity.this);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // After a failed load, the tap at count 0 still works: showAdThenConnect finds no
            // loaded ad and falls through to connect.
            showLetsGoButton();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Interstitial ad is loaded and ready to be displayed

            showLetsGoButton();
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback
        }
    };


    /**
     * Replaces the default back action with a full-screen, non-cancelable exit dialog carrying a
     * native ad. super is never called, so back alone never finishes the activity; only the Yes/No
     * listeners from the ads package act on it.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(OnTalkVideoCallMainActivity.this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(false); //Optional
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView messageTextTile = dialog.findViewById(R.id.txtTileDialog);
        TextView messageText = dialog.findViewById(R.id.txtMessageDialog);
        Button btnNegative = dialog.findViewById(R.id.btnNegative);
        Button btnPositive = dialog.findViewById(R.id.btnPositive);
        LinearLayout linearLayout = dialog.findViewById(R.id.linearAdsBanner);

        // Fills the dialog's own linearAdsBanner container, not the one in the activity layout.
        showNativeAd(linearLayout, OnTalkVideoCallMainActivity.this);

        messageTextTile.setText("Exit");
        messageText.setText("Are you sure want to exit from app?");
        btnPositive.setText("Yes");
        btnNegative.setText("No");
        btnPositive.setOnClickListener(new DismissAndFinishListener(OnTalkVideoCallMainActivity.this, dialog));
        btnNegative.setOnClickListener(new DismissListener(OnTalkVideoCallMainActivity.this, dialog));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.on_talk_video_call_main_activity);


        // If there is no shared preference, set all the default values for the
        // settings.
        // The one-time flag lives in its own file, so clearing the main preferences does not make
        // the defaults run again.
        PreferenceManager.setDefaultValues(OnTalkVideoCallMainActivity.this, R.xml.call_preferences, false);

        // Get the app's shared preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Resolved here once so connect can reuse them on every call without looking up the
        // resources again.
        resolutionKey = getString(R.string.pref_resolution_key);
        fpsKey = getString(R.string.pref_fps_key);
        maxVideoBitrateKey = getString(R.string.pref_maxvideobitrate_key);
        maxVideoBitrateValueKey = getString(R.string.pref_maxvideobitratevalue_key);
        startAudioBitrateKey = getString(R.string.pref_startaudiobitrate_key);
        startAudioBitrateValueKey = getString(R.string.pref_startaudiobitratevalue_key);

        progressLayout = findViewById(R.id.relProgress);
        moreOptionButton = findViewById(R.id.imgMoreOption);
        genderImage = findViewById(R.id.imgGenderType);
        displayNameText = findViewById(R.id.txtDisplayName);
        genderLayout = findViewById(R.id.linGender);
        letsGoButton = findViewById(R.id.txtLetsGoToConnect);

        // Defaults to true, so a device with no stored value counts as a first launch.
        boolean firstLaunch =
                getSharedPreferences(Constant.preferencesName,
                        Context.MODE_PRIVATE).getBoolean(Constant.isFirstLaunchKey, true);

        String displayName =
                getSharedPreferences(Constant.preferencesName,
                        Context.MODE_PRIVATE).getString(Constant.nameKey, "");
        // Defaults to 1. In the switch below, 2 picks the female icon, 3 the combined icon, and
        // any other value, including 1, the male icon.
        int genderType =
                getSharedPreferences(Constant.preferencesName,
                        Context.MODE_PRIVATE).getInt(Constant.genderKey, 1);

        // The policy dialog needs both a network connection and the first-launch flag. The go
        // button checks the same flag again at tap time.
        if (Constant.isNetworkConnected(OnTalkVideoCallMainActivity.this) && firstLaunch) {
            Constant.showPolicyDialog(OnTalkVideoCallMainActivity.this, true);
        }

        switch (genderType) {
            case 2:
                genderImage.setImageResource(R.drawable.ic_female_icon);
                break;
            case 3:
                genderImage.setImageResource(R.drawable.ic_male_female_icon);
                break;
            default:
                genderImage.setImageResource(R.drawable.ic_male_icon);
                break;
        }

        // Falls back to an empty string, so the label is blank until a name is stored.
        displayNameText.setText(displayName);

        //Check install referrer data
        boolean isLoaded =
                getSharedPreferences(Constant.preferencesName,
                        Context.MODE_PRIVATE).getBoolean(Constant.isLoadedKey, false);
        // The referrer setup runs on every onCreate for which the stored isLoaded flag is still
        // false and the device is online. This method only reads that flag.
        if (Constant.isNetworkConnected(OnTalkVideoCallMainActivity.this) && !isLoaded) {

            final InstallReferrerClientImpl mReferrerClient =
                    new InstallReferrerClientImpl(OnTalkVideoCallMainActivity.this);
            // Receives a numeric outcome from each path below: 0 when already connected, 3 when
            // connecting or closed, 4 on SecurityException, 1 when binding is refused, and 2 when
            // the service is missing or the Play Store is too old.
            PermissionResultListener referrerListener = new PermissionResultListener(OnTalkVideoCallMainActivity.this);
            int clientState = mReferrerClient.clientState;
            if (clientState == 2 && mReferrerClient.service != null && mReferrerClient.serviceConnection != null) {
                InstallReferrerCommons.logVerbose("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
                referrerListener.onInstallReferrerSetupFinished(0);
            } else if (clientState == 1) {
                InstallReferrerCommons.logWarn("InstallReferrerClient", "Client is already in the process of connecting to the service.");
                referrerListener.onInstallReferrerSetupFinished(3);
            } else if (clientState == 3) {
                InstallReferrerCommons.logWarn("InstallReferrerClient", "Client was already closed and can't be reused. Please create another instance.");
                referrerListener.onInstallReferrerSetupFinished(3);
            } else {
                InstallReferrerCommons.logVerbose("InstallReferrerClient", "Starting install referrer service setup.");
                // The explicit component limits resolution to the Play Store's referrer service,
                // so another app cannot answer this intent.
                Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                serviceIntent.setComponent(new ComponentName("com.android.vending",
                        "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                List<ResolveInfo> services = mReferrerClient.applicationContext.getPackageManager().queryIntentServices(serviceIntent, 0);
                ServiceInfo serviceInfo;
                // Only the first resolved service is used. An empty list or a null serviceInfo is
                // treated the same as no service and reported as 2.
                if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                    String servicePackageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    // The referrer service needs Play Store version 8.3.73 or later.
                    boolean playStoreCompatible = false;
                    if ("com.android.vending".equals(servicePackageName) && serviceName != null) {
                        PackageManager packageManager = mReferrerClient.applicationContext.getPackageManager();
                        try {
                            // Compares the integer versionCode against 80837300. For example, a
                            // store with versionCode 80837299 fails the check and takes the
                            // incompatible branch, which reports 2.
                            playStoreCompatible = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode
                                    >= 80837300;
                        } catch (PackageManager.NameNotFoundException e) {
                            playStoreCompatible = false;
                        }
                    }
                    if (playStoreCompatible) {
                        Intent bindIntent = new Intent(serviceIntent);
                        // The connection is created with referrerListener and stored on the client
                        // before binding, so the client already holds it when the service
                        // connects. The listener hears the outcome through that connection.
                        InstallReferrerClientImpl.InstallReferrerServiceConnection serviceConnection = mReferrerClient.new InstallReferrerServiceConnection(referrerListener);
                        mReferrerClient.serviceConnection = serviceConnection;
                        boolean bound;
                        try {
                            // BIND_AUTO_CREATE starts the service if needed. A false return means
                            // the system refused the bind, which is handled below.
                            bound = mReferrerClient.applicationContext.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                        } catch (SecurityException e) {
                            InstallReferrerCommons.logWarn("InstallReferrerClient", "No permission to connect to service.");
                            mReferrerClient.clientState = 0;
                            bound = false;
                            referrerListener.onInstallReferrerSetupFinished(4);
                            // Clearing serviceConnection marks this failure as already reported,
                            // so the block below does not report code 1 on top of code 4.
                            serviceConnection = null;
                        }
                        if (serviceConnection != null) {
                            if (bound) {
                                InstallReferrerCommons.logVerbose("InstallReferrerClient", "Service was bonded successfully.");
                            } else {
                                InstallReferrerCommons.logWarn("InstallReferrerClient", "Connection to service is blocked.");
                                // Each failure path resets clientState to 0 before notifying the
                                // listener.
                                mReferrerClient.clientState = 0;
                                referrerListener.onInstallReferrerSetupFinished(1);
                            }
                        }
                    } else {
                        InstallReferrerCommons.logWarn("InstallReferrerClient",
                                "Play Store missing or incompatible. Version 8.3.73 or later required.");
                        mReferrerClient.clientState = 0;
                        referrerListener.onInstallReferrerSetupFinished(2);
                    }
                } else {
                    mReferrerClient.clientState = 0;
                    InstallReferrerCommons.logVerbose("InstallReferrerClient", "Install Referrer service unavailable on device.");
                    referrerListener.onInstallReferrerSetupFinished(2);
                }
            }
        }


        letsGoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the flag again at tap time, so a change made since onCreate (for example
                // by the confirm dialog) takes effect without recreating the activity.
                if (getSharedPreferences(Constant.preferencesName,
                        Context.MODE_PRIVATE).getBoolean(Constant.isFirstLaunchKey, true)) {


                    final AlertDialog.Builder builder = new AlertDialog.Builder(OnTalkVideoCallMainActivity.this);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage(getResources().getString(R.string.alertdialog_content));
                    builder.setIcon(R.drawable.ic_report_uer);
                    builder.setCancelable(false);
                    // The dialog cannot be cancelled, so it closes only through this button. The
                    // tap counter is not touched on this path.
                    builder.setPositiveButton(getResources().getString(R.string.accept_process), new ConfirmClickListener(OnTalkVideoCallMainActivity.this));
                    builder.show();
                } else {

                    // Example: the first tap sees 0 and goes through showAdThenConnect, and the
                    // taps at 1 and 2 call connect directly. The increment after the branch makes
                    // the count equal the number of taps handled.
                    if (adShowCount == 0) {
                        showAdThenConnect();
                    } else {
                        connect();
                    }
                    adShowCount++;

                }

            }
        });

        moreOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(OnTalkVideoCallMainActivity.this, moreOptionButton);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.on_talk_option_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // Builds the user's own info screen from a fixed id and about-text, an
                        // empty image URL, and stored name and gender. Here the name defaults to
                        // "Guest", while onCreate defaults it to an empty string.
                        if (item.getItemId() == R.id.my_info) {

                            Intent intent = new Intent(OnTalkVideoCallMainActivity.this, ViewUserInfoActivity.class);
                            intent.putExtra(Constant.keyUserIdKey, "00000000");
                            intent.putExtra(Constant.keyAboutMe, "The More You Know, The Less You Need to Say.");
                            intent.putExtra(Constant.keyName, getSharedPreferences(Constant.preferencesName,
                                    Context.MODE_PRIVATE).getString(Constant.nameKey, "Guest"));
                            intent.putExtra(Constant.keyProfileImageUrl, "");
                            intent.putExtra(Constant.keyGender, getSharedPreferences(Constant.preferencesName,
                                    Context.MODE_PRIVATE).getInt(Constant.genderKey, 1));
                            intent.putExtra(Constant.keyIfFrom, 0);
                            startActivity(intent);
                            // Every branch returns false even after handling the item; the
                            // navigation has already started.
                            return false;
                        } else if (item.getItemId() == R.id.report_complain) {

                            Intent intent = new Intent(OnTalkVideoCallMainActivity.this, ReportActivity.class);
                            startActivity(intent);
                            return false;
                        } else if (item.getItemId() == R.id.exit) {
                            // Closes this activity together with the activities below it in the
                            // task that share its affinity.
                            ActivityCompat.finishAffinity(OnTalkVideoCallMainActivity.this);
                            return false;
                        }
                        return false;
                    }
                });
                // The popup was built with moreOptionButton as its anchor; show() throws without
                // one.
                popup.show();
            }
        });

        // Opens the profile screen with "isEdit" set to true, so it works on the existing profile.
        genderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnTalkVideoCallMainActivity.this, ProfileActivity.class);
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }
        });

        if (Constant.isNetworkConnected(OnTalkVideoCallMainActivity.this)) {
            if (com.welsafen.livevideocall.Constant.adsItem != null && com.welsafen.livevideocall.Constant.adsItem.isStatus()) {

                if (Constant.isNetworkConnected(OnTalkVideoCallMainActivity.this)) {

                    LinearLayout framelayout = findViewById(R.id.linearAdsBanner);
                    // Clears the container first so a recreated activity does not stack a second
                    // ad view.
                    framelayout.removeAllViews();

                    // Each ad network is derived from its unit id through getAdNetworkForUrl.
                    // Because of the else-if, at most one ad is added: a Google banner id wins
                    // even when the rectangle id is an Audience Network one.
                    String bannerNetworkType = Constant.getAdNetworkForUrl(com.welsafen.livevideocall.Constant.adsItem.getDataModel().getAdd_banner());
                    String rectangleNetworkType = Constant.getAdNetworkForUrl(com.welsafen.livevideocall.Constant.adsItem.getDataModel().getAdd_rectangle());


                    //Banner Ad
                    if (bannerNetworkType.equals(Constant.admobNetworkName)) {

                        bannerAdView = new com.google.android.gms.ads.AdView(OnTalkVideoCallMainActivity.this);
                        bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                        bannerAdView.setAdUnitId(com.welsafen.livevideocall.Constant.adsItem.getDataModel().getAdd_banner());
                        AdRequest adRequest = new AdRequest.Builder().build();
                        framelayout.addView(bannerAdView);
                        // The view is attached to the layout before its load starts.
                        bannerAdView.loadAd(adRequest);
                    } else if (rectangleNetworkType.equals(Constant.facebookNetworkName)) {
                        rectangleAdView = new AdView(
                                OnTalkVideoCallMainActivity.this, com.welsafen.livevideocall.Constant.adsItem.getDataModel().getAdd_rectangle(), AdSize.RECTANGLE_HEIGHT_250);
                        framelayout.addView(rectangleAdView);
                        rectangleAdView.loadAd();
                    }
                }
            }
        }

    }


    /**
     * The annotation lets EasyPermissions call this method again once CAMERA and RECORD_AUDIO are
     * granted under request code 111. For that reason the method takes no arguments, and the code
     * here must match the requests below.
     */
    @AfterPermissionGranted(111)
    private void connect() {

        String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            // Ask for the missing permissions, with a rationale where needed.
            PermissionHelper<? extends android.app.Activity> permissionHelper = PermissionHelper.newInstance(this);
            String positiveText = permissionHelper.getContext().getString(android.R.string.ok);
            String negativeText = permissionHelper.getContext().getString(android.R.string.cancel);
            String[] requested = permissions.clone();
            if (!EasyPermissions.hasPermissions(permissionHelper.getContext(), requested.clone())) {
                String[] toRequest = requested.clone();
                boolean showRationale = false;
                // One permission that needs an explanation is enough to show the rationale dialog
                // for the whole set.
                for (String permission : toRequest) {
                    if (permissionHelper.shouldShowRequestPermissionRationale(permission)) {
                        showRationale = true;
                        break;
                    }
                }
                if (showRationale) {
                    // Passes -1 as the theme, leaving the helper's default. The same code 111 is
                    // used so a grant re-enters connect.
                    permissionHelper.showRequestPermissionRationale("Need some permissions", positiveText, negativeText, -1, 111, toRequest);
                    return;
                }
                // The system result comes back in onRequestPermissionsResult, which forwards it to
                // EasyPermissions.
                permissionHelper.directRequestPermissions(111, toRequest);
                return;
            }
            Object host = permissionHelper.getHost();
            String[] granted = requested.clone();
            int[] grantResults = new int[granted.length];
            for (int index = 0; index < granted.length; index++) {
                // 0 equals PackageManager.PERMISSION_GRANTED. With every entry granted,
                // EasyPermissions treats code 111 as fully granted and re-runs connect through the
                // annotation.
                grantResults[index] = 0;
            }
            EasyPermissions.onRequestPermissionsResult(111, granted, grantResults, host);
            return;
        }

        // Choose the call screen by the configured call type.
        if (Constant.callType == 1) {
            // Every lookup here passes useFromIntent as false, so each value comes from prefs,
            // with the resource default when no key is stored.
            boolean useCamera2 = getBooleanPreference(R.string.pref_camera2_key,
                    "com.welsafen.livevideocall.CAMERA2",
                    R.string.pref_camera2_default, false);

            // Get video codec from settings
            String videoCodec = getStringPreference(R.string.pref_videocodec_key,
                    "com.welsafen.livevideocall.VIDEOCODEC",
                    R.string.pref_videocodec_default, false);

            // Get audio codec from settings
            String audioCodec = getStringPreference(R.string.pref_audiocodec_key,
                    "com.welsafen.livevideocall.AUDIOCODEC",
                    R.string.pref_audiocodec_default, false);

            // Check HW codec flag.
            boolean hwCodec = getBooleanPreference(R.string.pref_hwcodec_key,
                    "com.welsafen.livevideocall.HWCODEC",
                    R.string.pref_hwcodec_default, false);

            // Check Capture to texture.
            boolean captureToTexture = getBooleanPreference(R.string.pref_capturetotexture_key,
                    "com.welsafen.livevideocall.CAPTURETOTEXTURE",
                    R.string.pref_capturetotexture_default, false);

            // Check FlexFEC.
            boolean flexfecEnabled = getBooleanPreference(R.string.pref_flexfec_key,
                    "com.welsafen.livevideocall.FLEXFEC",
                    R.string.pref_flexfec_default, false);

            // Check Disable Audio Processing flag.
            boolean noAudioProcessing = getBooleanPreference(R.string.pref_noaudioprocessing_key,
                    "com.welsafen.livevideocall.NOAUDIOPROCESSING",
                    R.string.pref_noaudioprocessing_default, false);

            // Check OpenSL ES enabled flag.
            boolean useOpenSLES = getBooleanPreference(R.string.pref_opensles_key,
                    "com.welsafen.livevideocall.OPENSLES",
                    R.string.pref_opensles_default, false);

            // Check Disable built-in AEC flag.
            boolean disableBuiltInAEC = getBooleanPreference(R.string.pref_disable_built_in_aec_key,
                    "com.welsafen.livevideocall.DISABLE_BUILT_IN_AEC",
                    R.string.pref_disable_built_in_aec_default, false);

            // Check Disable built-in NS flag.
            boolean disableBuiltInNS = getBooleanPreference(R.string.pref_disable_built_in_ns_key,
                    "com.welsafen.livevideocall.DISABLE_BUILT_IN_NS",
                    R.string.pref_disable_built_in_ns_default, false);

            // Check Disable gain control
            boolean disableWebRtcAGCAndHPF = getBooleanPreference(
                    R.string.pref_disable_webrtc_agc_and_hpf_key, "com.welsafen.livevideocall.DISABLE_WEBRTC_GAIN_CONTROL",
                    R.string.pref_disable_webrtc_agc_default, false);

            // Get video resolution from settings.
            int videoWidth = 0;
            int videoHeight = 0;
            String resolution =
                    prefs.getString(resolutionKey, getString(R.string.pref_resolution_default));
            // Splits on runs of spaces or 'x'. For example, "1280 x 720" gives ["1280","720"],
            // which sets width 1280 and height 720. Any other token count, or a token that is not
            // a number, leaves both at 0.
            String[] dimensions = resolution.split("[ x]+");
            if (dimensions.length == 2) {
                try {
                    videoWidth = Integer.parseInt(dimensions[0]);
                    videoHeight = Integer.parseInt(dimensions[1]);
                } catch (NumberFormatException e) {
                    videoWidth = 0;
                    videoHeight = 0;
                }
            }

            // Get camera fps from settings.
            int cameraFps = 0;
            String fps = prefs.getString(fpsKey, getString(R.string.pref_fps_default));
            // Only the first token is parsed, and only when there are exactly two. For example,
            // "30 fps" splits into ["30","fps"], giving 30; a bare "30" gives one token and leaves
            // cameraFps at 0.
            String[] fpsValues = fps.split("[ x]+");
            if (fpsValues.length == 2) {
                try {
                    cameraFps = Integer.parseInt(fpsValues[0]);
                } catch (NumberFormatException e) {
                    cameraFps = 0;
                }
            }

            // Get video and audio start bitrate.
            int videoStartBitrate = 0;
            String bitrateTypeDefault = getString(R.string.pref_maxvideobitrate_default);
            String bitrateType = prefs.getString(maxVideoBitrateKey, bitrateTypeDefault);
            // A custom value is read only when the chosen type differs from the default type.
            // Otherwise the start bitrate stays 0.
            if (!bitrateType.equals(bitrateTypeDefault)) {
                String bitrateValue = prefs.getString(maxVideoBitrateValueKey,
                        getString(R.string.pref_maxvideobitratevalue_default));
                videoStartBitrate = Integer.parseInt(bitrateValue);
            }
            int audioStartBitrate = 0;
            // Audio follows the same rule: a type equal to its default keeps audioStartBitrate at
            // 0.
            bitrateTypeDefault = getString(R.string.pref_startaudiobitrate_default);
            bitrateType = prefs.getString(startAudioBitrateKey, bitrateTypeDefault);
            if (!bitrateType.equals(bitrateTypeDefault)) {
                String bitrateValue = prefs.getString(startAudioBitrateValueKey,
                        getString(R.string.pref_startaudiobitratevalue_default));
                audioStartBitrate = Integer.parseInt(bitrateValue);
            }

            // The extras use the same key strings as the extraId arguments passed to the
            // preference helpers above.
            Intent intent = new Intent(OnTalkVideoCallMainActivity.this, OnTalkVideoCallActivity.class);
            intent.putExtra("com.welsafen.livevideocall.CAMERA2", useCamera2);
            intent.putExtra("com.welsafen.livevideocall.VIDEO_WIDTH", videoWidth);
            intent.putExtra("com.welsafen.livevideocall.VIDEO_HEIGHT", videoHeight);
            intent.putExtra("com.welsafen.livevideocall.VIDEO_FPS", cameraFps);
            intent.putExtra("com.welsafen.livevideocall.VIDEO_BITRATE", videoStartBitrate);
            intent.putExtra("com.welsafen.livevideocall.VIDEOCODEC", videoCodec);
            intent.putExtra("com.welsafen.livevideocall.HWCODEC", hwCodec);
            intent.putExtra("com.welsafen.livevideocall.CAPTURETOTEXTURE", captureToTexture);
            intent.putExtra("com.welsafen.livevideocall.FLEXFEC", flexfecEnabled);
            intent.putExtra("com.welsafen.livevideocall.NOAUDIOPROCESSING", noAudioProcessing);
            intent.putExtra("com.welsafen.livevideocall.OPENSLES", useOpenSLES);
            intent.putExtra("com.welsafen.livevideocall.DISABLE_BUILT_IN_AEC", disableBuiltInAEC);
            intent.putExtra("com.welsafen.livevideocall.DISABLE_BUILT_IN_NS", disableBuiltInNS);
            intent.putExtra("com.welsafen.livevideocall.DISABLE_WEBRTC_GAIN_CONTROL", disableWebRtcAGCAndHPF);
            intent.putExtra("com.welsafen.livevideocall.AUDIO_BITRATE", audioStartBitrate);
            intent.putExtra("com.welsafen.livevideocall.AUDIOCODEC", audioCodec);

            startActivityForResult(intent, 1);
        } else if (Constant.callType == 2) {
            Intent intent = new Intent(OnTalkVideoCallMainActivity.this, TypeTwoVideoCallActivity.class);
            startActivity(intent);
        } else if (Constant.callType == 3) {
            Intent intent = new Intent(OnTalkVideoCallMainActivity.this, JitsiWaitingActivity.class);
            startActivity(intent);
        } else {

            // Reached for any callType other than 1, 2 or 3.
            showAdDialog("Failed", "This time service not available please try again later!");
        }
    }

    @Override
    public void onDestroy() {
        // Releases each ad view this activity created. The null checks cover ads that were never
        // built, for example when offline or when ads are disabled.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (rectangleAdView != null) {
            rectangleAdView.destroy();
        }
        if (facebookAd != null) {
            facebookAd.destroy();
        }

        // Constant.admobNativeAd and Constant.facebookAd are static and shared beyond this
        // activity, yet they are released here too.
        if (com.welsafen.livevideocall.Constant.admobNativeAd != null) {

            try {
                ((g90) com.welsafen.livevideocall.Constant.admobNativeAd).a_4.p();
            } catch (RemoteException e) {
                j.j.b.d.c.a.g3("", e);
            }
        }
        if (com.welsafen.livevideocall.Constant.facebookAd != null) {
            com.welsafen.livevideocall.Constant.facebookAd.destroy();
        }

        // super runs last, so the ads are released before the activity's own teardown.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pairs with the pause in onPause.
        if (bannerAdView != null) {
            bannerAdView.resume();
        }

        // adShowCount only returns to 0 here, once it has reached 3. The tap at count 0 shows an
        // ad and the taps at 1 and 2 connect directly, so with one resume per call every third
        // tap gets an ad.
        if (adShowCount >= 3) {
            adShowCount = 0;
        }

        // Preloads only when the counter is 0, which means the next tap is the one that shows an
        // ad. Example: after three handled taps, the reset above brings the count to 0 and a new
        // load starts here.
        if (adShowCount == 0 && Constant.isNetworkConnected(OnTalkVideoCallMainActivity.this) && com.welsafen.livevideocall.Constant.adsItem != null && com.welsafen.livevideocall.Constant.adsItem.isStatus()) {

            if (Constant.isNetworkConnected(OnTalkVideoCallMainActivity.this)) {

                String interstitialAdNetType = Constant.getAdNetworkForUrl(com.welsafen.livevideocall.Constant.adsItem.getDataModel().getFull_screen());

                if (interstitialAdNetType.equals(Constant.admobNetworkName)) {
                    try {
                        // An existing ad is kept, and the spinner is not shown, so the button
                        // state stays as it was.
                        if (interstitialAd != null) {
                            return;
                        }
                        // The button is hidden while loading. This activity is passed to
                        // AdLoadCallback, which receives the load outcome.
                        progressLayout.setVisibility(View.VISIBLE);
                        letsGoButton.setVisibility(View.GONE);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(OnTalkVideoCallMainActivity.this, com.welsafen.livevideocall.Constant.adsItem.getDataModel().getFull_screen(), adRequest, new AdLoadCallback(OnTalkVideoCallMainActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception during setup brings the button back, so the screen is not
                        // left on the spinner.
                        showLetsGoButton();
                    }
                } else if (interstitialAdNetType.equals(Constant.facebookNetworkName)) {
                    try {
                        // An Audience Network ad that is already loaded is reused rather than
                        // fetched again.
                        if (facebookAd != null && facebookAd.isAdLoaded()) {
                            return;
                        }
                        loadInterstitialAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showLetsGoButton();
                    }
                } else {
                    // An unrecognised network type skips the preload, and the tap then connects
                    // directly.
                    showLetsGoButton();
                }
            } else {
                showAdDialog(getResources().getString(R.string.network_error_title), getResources().getString(R.string.network_error_message));
            }
        }

    }

    /**
     * Keeps at most one Audience Network interstitial by destroying the old one first. The
     * listener later restores the button on load or on error.
     */
    public final void loadInterstitialAd() {
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        progressLayout.setVisibility(View.VISIBLE);
        letsGoButton.setVisibility(View.GONE);
        // Create the interstitial unit with the placement ID from the ads config.
        facebookAd = new InterstitialAd(OnTalkVideoCallMainActivity.this, com.welsafen.livevideocall.Constant.adsItem.getDataModel().getFull_screen());

        facebookAd.loadAd(
                facebookAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * The inverse of the loading state: the button is shown and the spinner is hidden.
     */
    public void showLetsGoButton() {
        letsGoButton.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Static bridge that lets the listener, and any caller holding an instance, run the private
     * connect.
     */
    public static void connectFromAd(OnTalkVideoCallMainActivity context) {
        context.connect();
    }

    /**
     * With useFromIntent true, it returns the intent extra named extraId, or the resource default
     * when that extra is absent. With it false, it reads prefs under the key from fromId, using
     * the same default.
     */
    public final String getStringPreference(int fromId, String extraId, int defaultId, boolean useFromIntent) {
        String defaultString = getString(defaultId);
        if (useFromIntent) {
            String value = getIntent().getStringExtra(extraId);
            if (value != null) {
                return value;
            } else {
                return defaultString;
            }
        } else {
            String attributeName = getString(fromId);
            return prefs.getString(attributeName, defaultString);
        }
    }

    /**
     * The default is parsed with Boolean.parseBoolean, so any resource text other than "true"
     * (ignoring case) gives false.
     */
    public final boolean getBooleanPreference(int fromId, String extraId, int defaultId, boolean useFromIntent) {
        boolean defaultBoolean = Boolean.parseBoolean(getString(defaultId));
        if (useFromIntent) {
            return getIntent().getBooleanExtra(extraId, defaultBoolean);
        } else {
            String attributeName = getString(fromId);
            return prefs.getBoolean(attributeName, defaultBoolean);
        }
    }

    /**
     * Shows a ready interstitial and returns, leaving the call to the ad's dismissal path; with no
     * ready ad it connects at once.
     */
    public void showAdThenConnect() {

        if (Constant.isNetworkConnected(OnTalkVideoCallMainActivity.this)) {

            if (com.welsafen.livevideocall.Constant.adsItem != null && com.welsafen.livevideocall.Constant.adsItem.isStatus()) {

                String interstitialAdNetType = Constant.getAdNetworkForUrl(com.welsafen.livevideocall.Constant.adsItem.getDataModel().getFull_screen());

                if (interstitialAdNetType.equals(Constant.admobNetworkName)) {
                    if (interstitialAd != null) {
                        interstitialAd.show(OnTalkVideoCallMainActivity.this);
                        return;
                    }
                } else if (interstitialAdNetType.equals(Constant.facebookNetworkName)) {
                    // An invalidated ad or one that has not finished loading is skipped, so the
                    // call starts without it.
                    if (facebookAd != null && !facebookAd.isAdInvalidated() && facebookAd.isAdLoaded()) {
                        facebookAd.show();
                        return;
                    }
                }
            }
            // Reached when ads are off, adsItem is null, or no network or no ready ad is chosen,
            // so the call starts without an ad.
            connect();
        } else {
            // Offline taps get an error dialog and no call, even though the counter was still
            // incremented by the click handler.
            showAdDialog(getResources().getString(R.string.network_error_title), getResources().getString(R.string.network_error_message));
        }

    }

    @Override
    public void onPause() {
        // Pauses the banner before the activity itself pauses, matching the resume in onResume.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding with this activity as the receiver lets EasyPermissions run the
        // @AfterPermissionGranted(111) method once every requested permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, OnTalkVideoCallMainActivity.this);
    }
}
