/*
 * Holds app-wide shared state and small helpers. A static block loads a native library whose
 * methods return the socket, policy, terms, app, WebRTC and ads URLs. Static fields hold ad
 * objects, ICE servers, last call details and preference key names that other classes read and
 * write directly. The helpers show a policy dialog, read the device ID and first-launch flag,
 * check connectivity and map ad unit strings to an ad network. Helpers that accept a null Context
 * fall back to MyApplication.instance, so MyApplication.onCreate must have run first.
 */
package com.welsafen.livevideocall;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.ads.Ad;
import com.welsafen.livevideocall.itemsmodels.AdsItem;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.LinkedList;
import java.util.Random;

import org.webrtc.PeerConnection;

public class Constant {

    static {
        // Runs once on first use of the class, so native-lib is loaded before any native method
        // below can be called.
        System.loadLibrary("native-lib");
    }

    public static AdsItem adsItem;
    public static String lastUserId;
    public static String lastCallDuration;
    public static String admobNetworkName = "admob";
    public static String facebookNetworkName = "facebook";

    /**
     * These bodies come from native-lib; if a symbol is not found, the call throws
     * UnsatisfiedLinkError.
     */
    public native static String getSocketUrl();

    public native static String getPrivacyPolicyUrl();

    public native static String getTermsOfServiceUrl();

    public native static String baseAppUrl();

    public native static String baseUrlOfWebrtcFromJNI();

    public native static String baseAdsUrl();

    public static LinkedList<PeerConnection.IceServer> iceServers;
    public static boolean blockStatus = true;
    public static NativeAd admobNativeAd;
    public static Ad facebookAd;
    /**
     * Name of the private SharedPreferences file that isFirstLaunch reads.
     */
    public static String preferencesName = "PREF_ON_TALK";
    public static String isFirstLaunchKey = "is_first";
    public static String nameKey = "name";
    public static String genderKey = "gender";
    public static String isLoadedKey = "isLoaded";
    public static String demoVideoUrl = "";
    public static int callType = 1;
    public static String keyUserIdKey = "user_id";
    public static String keyAboutMe = "about_me";
    public static String keyName = "name";
    public static String keyProfileImageUrl = "profile_image_url";
    public static String keyGender = "gender";
    public static String keyIfFrom = "if_from";

    /**
     * Returns a value from min inclusive to max exclusive; for example, min 1 and max 4 gives 1, 2
     * or 3. If max is not greater than min, nextInt throws IllegalArgumentException.
     */
    public static int randomInRange(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min) + min;
    }

    public static void showPolicyDialog(Context context, boolean isFromPrivacyPolicy) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(isFromPrivacyPolicy ? "Privacy Policy" : "Terms of services");
        builder.setCancelable(false);
        WebView wv = new WebView(context);
        wv.loadUrl(isFromPrivacyPolicy ? getPrivacyPolicyUrl() : getTermsOfServiceUrl());
        // Both overloads call loadUrl on the same view, so tapped links open inside the dialog.
        // The first handles the request-object callback and the second the string callback.
        wv.setWebViewClient(new WebViewClient() {

            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
                view.loadUrl(url.getUrl().toString());
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        builder.setView(wv);

        // The dialog is not cancelable, so this button is the only way to close it.
        builder.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public static String getDeviceId(Context context) {
        // A null context is replaced by the application instance, which is still null if onCreate
        // has not run.
        if (context == null) {
            context = MyApplication.instance;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isFirstLaunch(Context context) {
        if (context == null) {
            context = MyApplication.instance;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        // Reports true while the key has never been stored; this method only reads the flag.
        return sharedPreferences.getBoolean(isFirstLaunchKey, true);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Also true while a connection is still being set up.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static String getAdNetworkForUrl(String url) {
        // Null or empty input yields an empty string instead of a network name.
        if (url == null || url.equals("")) return "";
        // For example, "a/b" maps to admob, while "a_b" maps to facebook.
        if (url.contains("/")) {
            return admobNetworkName;
        } else {
            return facebookNetworkName;
        }
    }
}
