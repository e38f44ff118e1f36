package app.ads;

import android.content.DialogInterface;
import android.widget.Toast;

import app.video.call.api.ApiClient;
import app.video.call.api.ApiService;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

/**
 * Confirms a block from the call screen and ends the call.
 */
public class BlockUserClickListener implements DialogInterface.OnClickListener {
    public final TypeTwoVideoCallActivity activity;

    public BlockUserClickListener(TypeTwoVideoCallActivity typeTwoVideoCallActivity) {
        this.activity = typeTwoVideoCallActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is closed before either branch runs.
        dialogInterface.dismiss();
        // When Constant.blockStatus is set, the block goes to the server and BlockUserCallback
        // hangs up on its reply. Otherwise the call ends here at once.
        if (Constant.blockStatus) {
            TypeTwoVideoCallActivity typeTwoVideoCallActivity = this.activity;
            ApiClient.getInstance().create(ApiService.class).blockUser(typeTwoVideoCallActivity.callUserId, Constant.getDeviceId(typeTwoVideoCallActivity)).enqueue(new BlockUserCallback(typeTwoVideoCallActivity));
            return;
        }
        this.activity.hangUp();
        Toast.makeText(this.activity, "Blocked user Successfully", Toast.LENGTH_SHORT).show();
    }
}
