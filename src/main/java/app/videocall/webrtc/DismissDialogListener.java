/*
 * A dialog button listener whose only effect is to close the dialog it is attached to, for buttons
 * that need no further action.
 */
package app.videocall.webrtc;

import android.content.DialogInterface;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(OnTalkVideoCallActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
