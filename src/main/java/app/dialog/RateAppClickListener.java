/*
 * Opens this app's store listing in a viewer when the dialog button is pressed.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateAppClickListener(Context context) {
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The listing address is built from the package name of the given context, so it follows
        // whatever package the app is installed under.
        String str = "https://play.google.com/store/apps/details?id=" + this.context.getPackageName();
        this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
    }
}
