package app.ads;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import java.util.List;

import org.webrtc.PeerConnection;

/**
 * Wraps hangUp() as a Runnable, so ending the call can be posted to a thread or queue.
 */
public final class EndCallRunnable implements Runnable {
    public final TypeTwoVideoCallActivity activity;

    public EndCallRunnable(TypeTwoVideoCallActivity typeTwoVideoCallActivity) {
        this.activity = typeTwoVideoCallActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TypeTwoVideoCallActivity typeTwoVideoCallActivity = this.activity;
        List<PeerConnection.IceServer> list = TypeTwoVideoCallActivity.iceServers;
        typeTwoVideoCallActivity.hangUp();
    }
}
