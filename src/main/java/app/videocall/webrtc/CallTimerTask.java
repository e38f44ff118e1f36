/*
 * Advances the on-screen call duration once per timer tick. The timer thread only posts to
 * timerHandler, so the counter increment and the TextView update both run on that handler's
 * thread. For example, callSeconds 59 becomes 60 and formatDuration(60) is shown.
 */
package app.videocall.webrtc;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import java.util.TimerTask;

public class CallTimerTask extends TimerTask {

    public final OnTalkVideoCallActivity activity;

    public CallTimerTask(OnTalkVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.timerHandler.post(new Runnable() {
            @Override
            public void run() {
                final long seconds = ++activity.callSeconds;
                activity.timerText.setText(activity.formatDuration(seconds));
            }
        });
    }
}
