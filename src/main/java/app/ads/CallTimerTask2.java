/*
 * Timer task that ticks the call clock on the second video call screen. Each run posts to the
 * activity's UI handler, advances the call-seconds and cache counters, shows the formatted
 * duration and periodically rebuilds the pip renderer's drawing cache.
 */
package app.ads;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import java.util.TimerTask;

public class CallTimerTask2 extends TimerTask {
    public final TypeTwoVideoCallActivity activity;
    public CallTimerTask2(TypeTwoVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer's own thread, so the counter updates and view changes are
        // posted to the UI handler instead of being done here.
        activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.callSeconds++;
                activity.cacheRebuildTicks++;
                activity.durationView.setText(activity.formatDuration(activity.callSeconds));
                // When cacheRebuildTicks reaches 5, the pip renderer's drawing cache is rebuilt and the
                // counter restarts at 0.
                if (activity.pipRenderer != null && activity.cacheRebuildTicks == 5) {
                    activity.cacheRebuildTicks = 0;
                    activity.pipRenderer.setDrawingCacheEnabled(true);
                    activity.pipRenderer.buildDrawingCache();

                }
            }
        });
    }
}
