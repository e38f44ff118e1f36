/*
 * Wraps the activity's hangUp() in a Runnable so that ending the call can be queued onto a thread
 * or handler.
 */
package app.ads;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

public final class EndCallRunnable implements Runnable {
    public final TypeTwoVideoCallActivity activity;

    public EndCallRunnable(TypeTwoVideoCallActivity typeTwoVideoCallActivity) {
        this.activity = typeTwoVideoCallActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.hangUp();
    }
}
