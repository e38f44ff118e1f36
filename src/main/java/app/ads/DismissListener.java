package app.ads;

import android.app.Dialog;
import android.view.View;

/**
 * A simple DismissListener that simply dismisses the given Dialog.
 */
public class DismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener(NativeAdActivity activity, Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog; the host activity keeps running.
     */
    public void onClick(View v) {
        dialog.dismiss();
    }
}
