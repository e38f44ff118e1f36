/*
 * Dialog button handler for MyVideoActivity that only closes the dialog, leaving the activity open
 * and its state unchanged.
 */
package app.ads;

import android.content.DialogInterface;

import com.welsafen.livevideocall.activity.MyVideoActivity;

public class DismissMyVideoListener implements DialogInterface.OnClickListener {
    public DismissMyVideoListener(MyVideoActivity myVideoActivity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
