package app.ads;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Swaps the waiting message for the block-user controls and stops the waiting timer.
 */
public final class StopRingingRunnable implements Runnable {
    public final TypeTwoVideoCallActivity activity;

    public StopRingingRunnable(TypeTwoVideoCallActivity typeTwoVideoCallActivity) {
        this.activity = typeTwoVideoCallActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.activity.blockUserLayout.setVisibility(0);
        this.activity.waitingMessageLayout.setVisibility(8);
        Timer timer = this.activity.waitingTimer;
        if (timer != null) {
            timer.cancel();
            // Cleared to null, so a repeated run skips the cancel.
            this.activity.waitingTimer = null;
        }
        TimerTask timerTask = this.activity.waitingTimerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.activity.waitingTimerTask = null;
        }
    }
}
