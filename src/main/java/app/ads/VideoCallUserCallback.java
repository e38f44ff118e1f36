/*
 * Handles the server's answer about which user the second video call screen will call. A non-null
 * body sets the room id, user id and video count on the activity, and the demo video and block
 * status on Constant. It then adds each STUN entry as an ICE server and either requests camera and
 * microphone permission or starts WebRTC at once. A failure or an empty body leaves the activity
 * and Constant unchanged.
 */
package app.ads;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;
import com.welsafen.livevideocall.itemsmodels.StunServerItem;
import com.welsafen.livevideocall.itemsmodels.VideoCallUserItem;

import java.util.ArrayList;

import org.webrtc.PeerConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCallUserCallback implements Callback<VideoCallUserItem> {
    public final TypeTwoVideoCallActivity activity;
    public VideoCallUserCallback(TypeTwoVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<VideoCallUserItem> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<VideoCallUserItem> call, Response<VideoCallUserItem> response) {
        // Retrofit's body() is null for an unsuccessful status, so an error response ends here the
        // same way an empty body does.
        VideoCallUserItem videoCallUserItem = response.body();

        if (videoCallUserItem != null) {

            // A zero app_call keeps the current Constant.callType.
            if (videoCallUserItem.getApp_call() != 0) {
                Constant.callType = videoCallUserItem.getApp_call();
            }
            activity.signallingClient.roomId = videoCallUserItem.getRoom_id();
            activity.callUserId = videoCallUserItem.getUser_id();
            // CountdownTask cycles the demo video index through 1 to this value.
            activity.maxVideoCount = videoCallUserItem.getVideo_count();
            // These are static fields, so the countdown task and other screens read the values
            // written here.
            Constant.demoVideoUrl = videoCallUserItem.getDemo_video();
            Constant.blockStatus = videoCallUserItem.isBlock_status();

            ArrayList<StunServerItem> stunServerItems = videoCallUserItem.getStun_server();
            if (stunServerItems != null && stunServerItems.size() > 0) {

                for (int i = 0; i < stunServerItems.size(); i++) {
                    StunServerItem stunServerItem = stunServerItems.get(i);
                    // Each entry's url, username and password build one ICE server.
                    PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder(stunServerItem.getUrl())
                            .setUsername(stunServerItem.getUnm()).setPassword(stunServerItem.getPsw()).createIceServer();

                    // The list is static and shared by all instances; nothing here clears it, so
                    // each response appends after servers already added.
                    TypeTwoVideoCallActivity.iceServers.add(iceServer);
                }
            }
            // WebRTC starts right away only when both permissions are already granted. Otherwise
            // both are requested together, and request code 1 identifies this request in the
            // activity's permission result.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] permissions =
                        new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                ActivityCompat.requestPermissions(
                        activity, permissions, 1);
            } else {
                activity.initWebRtc();
            }
        }
    }
}
