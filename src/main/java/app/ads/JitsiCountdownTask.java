/*
 * Drives the waiting screen before a call. Each tick counts randomWaitSeconds down and shows it.
 * After more than 10 ticks, or once the count reaches zero, it moves on to find a call partner.
 */
package app.ads;

import android.widget.TextView;

import app.video.call.api.ApiClient;
import app.video.call.api.ApiService;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.activity.JitsiWaitingActivity;

import java.util.TimerTask;

public class JitsiCountdownTask extends TimerTask {
    public final JitsiWaitingActivity activity;

    public JitsiCountdownTask(JitsiWaitingActivity jitsiWaitingActivity) {
        this.activity = jitsiWaitingActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // The work is posted to the activity's handler, so the fields and the TextView change on
        // that thread, not the Timer thread.
        this.activity.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                JitsiWaitingActivity jitsiWaitingActivity = JitsiCountdownTask.this.activity;
                // Example: starting at 5, ticks one to five count down to 0 and the sixth calls
                // requestVideoCallUser. Starting at 15, the eleventh tick leaves 4 and sends the
                // server request.
                if (jitsiWaitingActivity.randomWaitSeconds != 0) {
                    jitsiWaitingActivity.randomWaitSeconds--;
                    int i = jitsiWaitingActivity.waitCounter + 1;
                    jitsiWaitingActivity.waitCounter = i;
                    // After more than 10 ticks stop the timers and ask the server for a call partner
                    if (i > 10) {
                        jitsiWaitingActivity.cancelTimers();
                        // The reply goes to JitsiWaitingCallback, which either opens the next
                        // screen or asks again.
                        ApiClient.getInstance().create(ApiService.class).getVideoCallUser(Constant.getDeviceId(jitsiWaitingActivity), "NB-VideoCall", Constant.lastCallDuration, Constant.lastUserId).enqueue(new JitsiWaitingCallback(jitsiWaitingActivity));
                    }
                } else {
                    jitsiWaitingActivity.requestVideoCallUser();
                }
                TextView textView = JitsiCountdownTask.this.activity.waitingTimeCounter;
                // The count is shown as two digits, so 7 shows as 07.
                textView.setText("" + String.format("%02d", Long.valueOf(JitsiCountdownTask.this.activity.randomWaitSeconds)));
            }
        });
    }
}
