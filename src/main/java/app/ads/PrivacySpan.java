/*
 * Clickable span in the splash screen text that opens Constant.showPolicyDialog with true;
 * TermsSpan calls the same helper with false.
 */
package app.ads;

import android.text.style.ClickableSpan;
import android.view.View;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.activity.SplashActivity;

public class PrivacySpan extends ClickableSpan {
    public final SplashActivity activity;

    public PrivacySpan(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Constant.showPolicyDialog(activity, true);
    }
}
