/*
 * Dialog button handler for blocking on MyVideoActivity: it closes the dialog, shows a success
 * toast and finishes the activity, with no server request made here.
 */
package app.ads;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welsafen.livevideocall.activity.MyVideoActivity;

public class BlockMyVideoClickListener implements DialogInterface.OnClickListener {
    public final MyVideoActivity activity;

    public BlockMyVideoClickListener(MyVideoActivity myVideoActivity) {
        this.activity = myVideoActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Toast.makeText(this.activity, "Blocked user Successfully", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
