package app.videocall.webrtc;

import android.widget.Toast;

import com.welsafen.livevideocall.itemsmodels.VideoCallUserItem;
import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

/**
 * Both callbacks, b with the response and a with the Throwable, end the call and show the same
 * toast. The response body is never read.
 */
public class BlockUserCallback implements p.f_2<VideoCallUserItem> {

    public final OnTalkVideoCallActivity activity;

    public BlockUserCallback(OnTalkVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(p.d<VideoCallUserItem> call,
                  p.a0<VideoCallUserItem> response) {

        activity.disconnect();

        Toast.makeText(
                activity,
                "Blocked user Successfully",
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public void a(p.d<VideoCallUserItem> call, Throwable t) {

        activity.disconnect();

        Toast.makeText(
                activity,
                "Blocked user Successfully",
                Toast.LENGTH_SHORT
        ).show();
    }
}
