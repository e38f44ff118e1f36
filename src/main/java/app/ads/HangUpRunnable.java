package app.ads;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import java.util.List;

import org.webrtc.PeerConnection;

/**
 * Wraps hangUp() as a Runnable. PeerObserver posts it with runOnUiThread when ICE disconnects.
 */
public final class HangUpRunnable implements Runnable {
    public final TypeTwoVideoCallActivity activity;

    public HangUpRunnable(TypeTwoVideoCallActivity typeTwoVideoCallActivity) {
        this.activity = typeTwoVideoCallActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TypeTwoVideoCallActivity typeTwoVideoCallActivity = this.activity;
        List<PeerConnection.IceServer> list = TypeTwoVideoCallActivity.iceServers;
        typeTwoVideoCallActivity.hangUp();
    }
}
