/*
 * Handles the confirm button of a dialog on the main screen. It records in shared preferences that
 * the first launch is over, then starts a call: through an interstitial ad when the shared
 * confirmCount is zero, and straight through connectFromAd otherwise.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Context;
import android.content.SharedPreferences;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.activity.OnTalkVideoCallMainActivity;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final OnTalkVideoCallMainActivity activity;

    public ConfirmClickListener(OnTalkVideoCallMainActivity onTalkVideoCallMainActivity) {
        this.activity = onTalkVideoCallMainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences sharedPreferences =
                activity.getSharedPreferences(Constant.preferencesName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(Constant.isFirstLaunchKey, false).apply();
        // confirmCount is static, so it counts confirmations across every main activity instance
        // in the process: the first click sees 0 and shows the ad, and the second sees 1 and
        // connects directly.
        if (OnTalkVideoCallMainActivity.confirmCount == 0) {
            activity.showAdThenConnect();
        } else {
            OnTalkVideoCallMainActivity.connectFromAd(activity);
        }
        // The increment comes after the branch so that the very first click still sees zero.
        OnTalkVideoCallMainActivity.confirmCount++;
    }
}
