/*
 * Runs when the user confirms the block choice in a dialog. It first closes the dialog. If
 * Constant.blockStatus is set, it queues a block request through the API client and leaves the
 * disconnect to BlockUserCallback. Otherwise it disconnects and shows the toast at once.
 * Constant.blockStatus was last set from the user-info response in UserInfoCallback.
 */
package app.videocall.webrtc;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import app.video.call.api.ApiClient;
import app.video.call.api.ApiService;

public class BlockUserDialogListener implements DialogInterface.OnClickListener {

    public final OnTalkVideoCallActivity activity;

    public BlockUserDialogListener(OnTalkVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before either path runs, so it does not stay on screen while the
        // request is pending.
        dialog.dismiss();

        // When blockStatus is set, the block request carries userId and this device's id, and
        // BlockUserCallback ends the call. Otherwise the call ends without any request.
        if (Constant.blockStatus) {
            ApiClient.getInstance()
                    .create(ApiService.class)
                    .blockUser(
                            activity.userId,
                            Constant.getDeviceId(activity)
                    )
                    .enqueue(new BlockUserCallback(activity));
        } else {
            activity.disconnect();
            Toast.makeText(
                    activity,
                    "Blocked user Successfully",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
