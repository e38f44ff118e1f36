/*
 * Click listener that closes the given dialog and then finishes the NativeAdActivity it was built
 * with. Dismissing first closes the dialog's window while the activity that owns it still exists.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given Dialog and finishes the activity.
 */
public class DismissAndFinishListener implements View.OnClickListener {
    public final NativeAdActivity activity;
    public final Dialog dialog;

    public DismissAndFinishListener(NativeAdActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
