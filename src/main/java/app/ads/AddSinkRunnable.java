/*
 * Connects a remote video track to the activity's full-screen renderer. PeerObserver.onAddStream
 * queues it with runOnUiThread, so the renderer is touched on the UI thread.
 */
package app.ads;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import org.webrtc.VideoTrack;

public final class AddSinkRunnable implements Runnable {
    public final TypeTwoVideoCallActivity activity;
    public final VideoTrack remoteVideoTrack;

    public AddSinkRunnable(TypeTwoVideoCallActivity typeTwoVideoCallActivity, VideoTrack videoTrack) {
        this.activity = typeTwoVideoCallActivity;
        this.remoteVideoTrack = videoTrack;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TypeTwoVideoCallActivity typeTwoVideoCallActivity = this.activity;
        VideoTrack videoTrack = this.remoteVideoTrack;
        // Any exception from addSink is printed and swallowed, so a failed attach leaves the
        // screen without remote video instead of ending the activity.
        try {
            videoTrack.addSink(typeTwoVideoCallActivity.fullscreenRenderer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
