package app.videocall.webrtc;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import signaling.ConnectionParams;
import signaling.SignalingClient;

/**
 * The signaling room's events (on the UI thread): the room is ready, then the call starts; remote
 * descriptions, candidates and removals go to the peer client; "bye" ends the call.
 */
public class CallStateListener implements SignalingClient.SignalingEvents {

    public final OnTalkVideoCallActivity activity;

    public CallStateListener(OnTalkVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectedToRoom(ConnectionParams params) {
        activity.runOnUiThread(new StartCallRunnable(activity, params));
    }

    @Override
    public void onRemoteDescription(SessionDescription sdp) {
        PeerConnectionClient.executor.execute(new SetRemoteSdpRunnable(activity.peerClient, sdp));
        // The answerer answers the offer it was sent.
        if (!activity.connectionParams.initiator) {
            PeerConnectionClient.executor.execute(new CreateAnswerRunnable(activity.peerClient));
        }
    }

    @Override
    public void onRemoteIceCandidate(IceCandidate candidate) {
        PeerConnectionClient.executor.execute(
                new AddIceCandidateRunnable(activity.peerClient, candidate));
    }

    @Override
    public void onRemoteIceCandidatesRemoved(IceCandidate[] candidates) {
        PeerConnectionClient.executor.execute(
                new RemoveIceCandidatesRunnable(activity.peerClient, candidates));
    }

    @Override
    public void onChannelClose() {
        activity.disconnect();
    }

    @Override
    public void onChannelError(String description) {
        activity.runOnUiThread(new ReportErrorRunnable(activity, description));
    }
}
