/*
 * Handles the server's choice of a call partner. A body with data stores the room, user and video
 * settings, opens the next screen and closes the waiting activity. A failure or empty body asks
 * again.
 */
package app.ads;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.activity.JitsiWaitingActivity;
import com.welsafen.livevideocall.itemsmodels.VideoCallUserItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JitsiWaitingCallback implements Callback<VideoCallUserItem> {
    public final JitsiWaitingActivity activity;

    public JitsiWaitingCallback(JitsiWaitingActivity jitsiWaitingActivity) {
        this.activity = jitsiWaitingActivity;
    }

    /**
     * A network failure retries through requestVideoCallUser.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call<VideoCallUserItem> call, Throwable th) {
        this.activity.requestVideoCallUser();
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<VideoCallUserItem> call, Response<VideoCallUserItem> response) {
        // Retrofit gives a null body for unsuccessful HTTP codes, so those also fall through to
        // the retry below.
        VideoCallUserItem body = response.body();
        if (body != null) {
            // A value of 0 leaves the previous Constant.callType in place.
            if (body.getApp_call() != 0) {
                Constant.callType = body.getApp_call();
            }
            // All values are stored before OpenNextVideoRunnable is queued, so they are set by the
            // time it runs.
            this.activity.callSessionKey = body.getRoom_id();
            this.activity.callUserId = body.getUser_id();
            this.activity.maxVideoCount = body.getVideo_count();
            Constant.demoVideoUrl = body.getDemo_video();
            Constant.blockStatus = body.isBlock_status();
            JitsiWaitingActivity jitsiWaitingActivity = this.activity;
            jitsiWaitingActivity.runOnUiThread(new OpenNextVideoRunnable(jitsiWaitingActivity));
            // Retrofit delivers callbacks on the main thread on Android, so runOnUiThread runs
            // OpenNextVideoRunnable at once, before finish() closes this screen.
            this.activity.finish();
            return;
        }
        this.activity.requestVideoCallUser();
    }
}
