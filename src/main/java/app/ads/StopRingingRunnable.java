/*
 * Switches the call screen out of its waiting state. The block-user controls appear, the waiting
 * message hides, and the waiting timer and its task are cancelled.
 */
package app.ads;

import android.view.View;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class StopRingingRunnable implements Runnable {
    public final TypeTwoVideoCallActivity activity;

    public StopRingingRunnable(TypeTwoVideoCallActivity typeTwoVideoCallActivity) {
        this.activity = typeTwoVideoCallActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.blockUserLayout.setVisibility(View.VISIBLE);
        this.activity.waitingMessageLayout.setVisibility(View.GONE);
        Timer timer = this.activity.waitingTimer;
        // Each is set to null after cancel. The null checks let this run when the timer never
        // started or was already stopped.
        if (timer != null) {
            timer.cancel();
            this.activity.waitingTimer = null;
        }
        TimerTask timerTask = this.activity.waitingTimerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.activity.waitingTimerTask = null;
        }
    }
}
