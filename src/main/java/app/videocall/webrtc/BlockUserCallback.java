/*
 * Handles the result of the block-user request that BlockUserDialogListener sends when
 * Constant.blockStatus is set.
 */
package app.videocall.webrtc;

import android.widget.Toast;

import com.welsafen.livevideocall.itemsmodels.VideoCallUserItem;
import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

/**
 * Both callbacks, onResponse and onFailure, end the call and show the same
 * toast. The response body is never read.
 */
public class BlockUserCallback implements retrofit2.Callback<VideoCallUserItem> {

    public final OnTalkVideoCallActivity activity;

    public BlockUserCallback(OnTalkVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<VideoCallUserItem> call,
                  retrofit2.Response<VideoCallUserItem> response) {

        // Retrofit on Android delivers callbacks on the main thread by default, so disconnect and
        // the toast run where UI work is allowed.
        activity.disconnect();

        Toast.makeText(
                activity,
                "Blocked user Successfully",
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public void onFailure(retrofit2.Call<VideoCallUserItem> call, Throwable t) {

        // Network or conversion failures arrive here, and the call still ends the same way it does
        // after a response.
        activity.disconnect();

        Toast.makeText(
                activity,
                "Blocked user Successfully",
                Toast.LENGTH_SHORT
        ).show();
    }
}
