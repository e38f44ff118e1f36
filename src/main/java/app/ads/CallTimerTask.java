/*
 * Counts call duration. Each timer tick posts to the activity's handler, which adds one second to
 * callSeconds and writes the total to callDurationText as hours, minutes and seconds.
 */
package app.ads;

import android.widget.TextView;

import com.welsafen.livevideocall.activity.MyVideoActivity;

import java.util.Locale;
import java.util.TimerTask;

public class CallTimerTask extends TimerTask {
    public final MyVideoActivity activity;

    public CallTimerTask(MyVideoActivity myVideoActivity) {
        this.activity = myVideoActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // TimerTask runs on the Timer's own thread. Posting moves the counter update and the
        // TextView change onto the handler's thread.
        this.activity.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MyVideoActivity myVideoActivity = CallTimerTask.this.activity;
                long seconds = myVideoActivity.callSeconds + 1;
                myVideoActivity.callSeconds = seconds;
                TextView textView = myVideoActivity.callDurationText;
                // Shows the elapsed seconds as HH:MM:SS
                long totalMinutes = (seconds - (((int) seconds) % 60)) / 60;
                // Example: 3725 seconds gives 5 leftover seconds, 62 total minutes, then 2 minutes
                // and 1 hour, shown as 01:02:05. Hours above 99 print with more than two digits.
                long minutes = totalMinutes % 60;
                long hours = (totalMinutes - minutes) / 60;
                StringBuilder sb = new StringBuilder();
                sb.append((String.format(Locale.getDefault(), "%02d", Long.valueOf(hours)) + ":") + String.format(Locale.getDefault(), "%02d", Long.valueOf(minutes)));
                textView.setText(sb.append(":").append(String.format(Locale.getDefault(), "%02d", Integer.valueOf(((int) seconds) % 60))).toString());
            }
        });
    }
}
