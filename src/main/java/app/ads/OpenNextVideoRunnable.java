package app.ads;

import com.welsafen.livevideocall.activity.JitsiWaitingActivity;

/**
 * Posted by JitsiWaitingCallback: opens the next demo video from the waiting screen.
 */
public final class OpenNextVideoRunnable implements Runnable {
    public final JitsiWaitingActivity activity;

    public OpenNextVideoRunnable(JitsiWaitingActivity jitsiWaitingActivity) {
        this.activity = jitsiWaitingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.openNextVideo();
    }
}
