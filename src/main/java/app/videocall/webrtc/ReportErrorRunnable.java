/*
 * Marks the activity as failed after a startup error, running on the UI thread. Only the first
 * report acts, because later reports see isError already true. The call is disconnected only if it
 * had not yet connected.
 */
package app.videocall.webrtc;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

public class ReportErrorRunnable implements Runnable {

    public final OnTalkVideoCallActivity activity;
    public final String message;

    public ReportErrorRunnable(OnTalkVideoCallActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (!activity.isError) {
            activity.isError = true;
            if (!activity.connected) {
                activity.disconnect();
            }
        }
    }
}
