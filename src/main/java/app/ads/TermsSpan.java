/*
 * Clickable span in the splash screen text that opens Constant.showPolicyDialog with false;
 * PrivacySpan calls the same helper with true.
 */
package app.ads;

import android.text.style.ClickableSpan;
import android.view.View;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.activity.SplashActivity;

public class TermsSpan extends ClickableSpan {
    public final SplashActivity activity;

    public TermsSpan(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Constant.showPolicyDialog(activity, false);
    }
}
