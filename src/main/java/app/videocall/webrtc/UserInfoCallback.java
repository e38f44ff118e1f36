/*
 * Handles the user-info response that sets up a call. A null body or a failed request disconnects.
 * Otherwise the response fills call details on the activity and shared settings in Constant, and
 * the ICE server list is rebuilt. The callback then creates the signaling client and the peer
 * client, queues factory creation on PeerConnectionClient.executor and finally calls startCall, so
 * all of these fields are assigned before startCall runs.
 */
package app.videocall.webrtc;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.itemsmodels.StunServerItem;
import com.welsafen.livevideocall.itemsmodels.VideoCallUserItem;
import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import java.util.ArrayList;
import java.util.LinkedList;

import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

import signaling.SignalingClient;

public class UserInfoCallback implements retrofit2.Callback<VideoCallUserItem> {

    public final OnTalkVideoCallActivity activity;

    public UserInfoCallback(OnTalkVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<VideoCallUserItem> call,
                  retrofit2.Response<VideoCallUserItem> response) {

        VideoCallUserItem item = response.body();

        // Retrofit returns a null body for non-2xx responses, so such a response ends the call
        // here.
        if (item == null) {
            activity.disconnect();
            return;
        }

        // A zero app_call keeps the previous callType.
        if (item.getApp_call() != 0) {
            Constant.callType = item.getApp_call();
        }

        activity.userId = item.getUser_id();
        activity.roomId = item.getRoom_id();

        item.getUser1_name();

        activity.videoCount = item.getVideo_count();
        // BlockUserDialogListener reads blockStatus later to decide whether to send a block
        // request.
        Constant.blockStatus = item.isBlock_status();
        Constant.demoVideoUrl = item.getDemo_video();

        ArrayList<StunServerItem> server = item.getStun_server();

        // A new list replaces any servers from an earlier response. It stays empty when
        // stun_server is null or empty.
        Constant.iceServers = new LinkedList<>();
        Constant.iceServers.clear();

        if (server != null && server.size() > 0) {
            for (int i = 0; i < server.size(); i++) {
                StunServerItem item1 = server.get(i);
                // Each entry becomes one IceServer built from its URL, username and password, kept
                // in response order.
                PeerConnection.IceServer server_one = PeerConnection.IceServer
                        .builder(item1.getUrl())
                        .setUsername(item1.getUnm())
                        .setPassword(item1.getPsw())
                        .createIceServer();
                Constant.iceServers.add(server_one);
            }
        }

        if (item.getUser2_name() != null) {
            item.getUser2_name();
        }

        activity.callStateListener = new CallStateListener(activity);

        activity.signalingClient = new SignalingClient(
                Constant.baseUrlOfWebrtcFromJNI(),
                activity.roomId,
                false
        );

        activity.peerClient = new PeerConnectionClient(
                activity.getApplicationContext(),
                activity.eglBase,
                activity.peerConnectionParameters,
                activity
        );

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        PeerConnectionClient peerClient = activity.peerClient;
        // Factory creation is queued only for a client that has no factory yet; a client that
        // already has one throws instead.
        if (peerClient.factory != null) {
            throw new IllegalStateException("PeerConnectionFactory has already been constructed");
        }
        PeerConnectionClient.executor.execute(new CreateFactoryRunnable(
                peerClient,
                options
        ));

        // startCall runs once factory creation has been queued, not once it has finished.
        activity.startCall();
    }

    @Override
    public void onFailure(retrofit2.Call<VideoCallUserItem> call, Throwable t) {
        activity.disconnect();
    }
}
