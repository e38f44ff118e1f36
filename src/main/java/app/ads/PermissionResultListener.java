/*
 * Listens for the outcome of setting up the install referrer connection for the main activity. For
 * the result codes it accepts, it sets isLoadedKey to true in the app's shared preferences.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerStateListener;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.activity.OnTalkVideoCallMainActivity;

public class PermissionResultListener implements InstallReferrerStateListener {
    public final OnTalkVideoCallMainActivity activity;

    public PermissionResultListener(OnTalkVideoCallMainActivity onTalkVideoCallMainActivity) {
        this.activity = onTalkVideoCallMainActivity;
    }

    public void onInstallReferrerSetupFinished(int i) {
        // Only results 0 and 2 store the flag
        if (i != 0) {
            if (i != 1) {
                if (i != 2) return;
            } else {
                return;
            }
        }

        SharedPreferences sharedPreferences =
                activity.getSharedPreferences(Constant.preferencesName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(Constant.isLoadedKey, true).apply();
    }
}
