/*
 * Timer task that counts down the waiting time on the second video call screen and switches to a
 * demo video when it runs out. Each run is posted to the waiting handler and decrements
 * waitingTime. Once waitingTime is zero, the task advances a stored counter, renames the file part
 * of Constant.demoVideoUrl to video_<n>.<ext>, opens MyVideoActivity with a fade and hangs up. The
 * two-digit counter display is refreshed on every run.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import com.welsafen.livevideocall.activity.MyVideoActivity;
import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public final TypeTwoVideoCallActivity activity;
    public CountdownTask(TypeTwoVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.waitingHandler.post(new Runnable() {
            @Override
            public void run() {

                if (activity.waitingTime != 0) {
                    activity.waitingTime--;
                } else {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("video_c", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // A missing count reads as 0, so the first switch uses index 1.
                    int currentCount = sharedPreferences.getInt("count", 0);
                    currentCount++;
                    // The index cycles through 1..maxVideoCount; for example, with maxVideoCount 3,
                    // a stored 3 becomes 4 and wraps to 1.
                    if (currentCount > activity.maxVideoCount) {
                        currentCount = 1;
                    }

                    String url = Constant.demoVideoUrl;
                    // This keeps the last path segment, then the text after its last dot: for
                    // example, .../clip.mp4 gives clip.mp4 and then mp4. A name with no dot, or
                    // with only a leading dot, leaves the extension empty.
                    url = url.substring(url.lastIndexOf("/") + 1);
                    String extension = "";
                    int i = url.lastIndexOf('.');
                    if (i > 0) {
                        extension = url.substring(i + 1);
                    }
                    url = Constant.demoVideoUrl;
                    // replace swaps every occurrence of the old file name anywhere in the URL. For
                    // example, with count 2, .../clip.mp4 becomes .../video_2.mp4.
                    url = url.replace(url.substring(url.lastIndexOf("/") + 1), "video_" + currentCount + "." + extension);
                    Constant.demoVideoUrl = url;

                    editor.putInt("count", currentCount);
                    // commit writes synchronously, so the new count is stored before the next
                    // screen is started.
                    editor.commit();


                    Intent intent = new Intent(activity, MyVideoActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    activity.hangUp();
                }

                // %02d pads to two digits, so 7 shows as 07 and the zero branch shows 00.
                activity.waitingTimeCounter.setText(String.format("%02d", activity.waitingTime));
            }
        });
    }
}
