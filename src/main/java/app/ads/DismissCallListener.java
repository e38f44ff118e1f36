/*
 * Dialog button handler for the call screen that only closes its dialog; the call and the activity
 * are left as they were.
 */
package app.ads;

import android.content.DialogInterface;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

public class DismissCallListener implements DialogInterface.OnClickListener {
    public DismissCallListener(TypeTwoVideoCallActivity typeTwoVideoCallActivity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
