package app.ads;

import android.widget.TextView;

import com.welsafen.livevideocall.activity.MyVideoActivity;

import java.util.Locale;
import java.util.TimerTask;

/**
 * Adds one second per tick and shows the elapsed time.
 */
public class CallTimerTask extends TimerTask {
    public final MyVideoActivity activity;

    public CallTimerTask(MyVideoActivity myVideoActivity) {
        this.activity = myVideoActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // Posted to the activity's handler, so the count and the TextView change off the Timer
        // thread.
        this.activity.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MyVideoActivity myVideoActivity = CallTimerTask.this.activity;
                long j = myVideoActivity.callSeconds + 1;
                myVideoActivity.callSeconds = j;
                TextView textView = myVideoActivity.callDurationText;
                // Shows the elapsed seconds as HH:MM:SS
                long j2 = (j - (((int) j) % 60)) / 60;
                long j3 = j2 % 60;
                long j4 = (j2 - j3) / 60;
                StringBuilder sb = new StringBuilder();
                sb.append((String.format(Locale.getDefault(), "%02d", Long.valueOf(j4)) + ":") + String.format(Locale.getDefault(), "%02d", Long.valueOf(j3)));
                textView.setText(sb.append(":").append(String.format(Locale.getDefault(), "%02d", Integer.valueOf(((int) j) % 60))).toString());
            }
        });
    }
}
