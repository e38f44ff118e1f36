/*
 * PeerObserver queues this with runOnUiThread when ICE disconnects or fails, so hangUp() runs on
 * the UI thread rather than WebRTC's callback thread.
 */
package app.ads;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

public final class HangUpRunnable implements Runnable {
    public final TypeTwoVideoCallActivity activity;

    public HangUpRunnable(TypeTwoVideoCallActivity typeTwoVideoCallActivity) {
        this.activity = typeTwoVideoCallActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.hangUp();
    }
}
