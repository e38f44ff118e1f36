/*
 * Runs after a session description step on the peer connection. It decides whether to hand the
 * local SDP to the activity on the UI thread and whether to flush queued ICE candidates. Nothing
 * happens once the connection is null or an error has been set.
 */
package app.videocall.webrtc;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import org.webrtc.SessionDescription;

public final class CheckDescriptionRunnable implements Runnable {
  public final PeerConnectionClient.SdpObserver observer;

  @Override
  public final void run() {
    PeerConnectionClient.SdpObserver sdpObserver = observer;
    PeerConnectionClient client = sdpObserver.peerClient;

    if (client.peerConnection != null && !client.isError) {
      if (client.isInitiator) {
        // While an initiator has no remote description, its local offer goes to the UI. The method
        // then returns before drainCandidates, so candidates stay queued.
        if (client.peerConnection.getRemoteDescription() == null) {
          PeerConnectionClient.CallEventHandler handler = client.eventHandler;
          SessionDescription description = client.localSdp;

          OnTalkVideoCallActivity activity = (OnTalkVideoCallActivity) handler;

          System.currentTimeMillis();
          activity.runOnUiThread(new SessionDescriptionOnUiRunnable(activity, description));
          return;
        }
      } else {
        // An answerer has nothing to send until its local description exists, so it returns
        // without draining.
        if (client.peerConnection.getLocalDescription() == null) {
          return;
        }

        PeerConnectionClient.CallEventHandler handler = client.eventHandler;
        SessionDescription description = client.localSdp;

        OnTalkVideoCallActivity activity = (OnTalkVideoCallActivity) handler;

        System.currentTimeMillis();
        activity.runOnUiThread(new SessionDescriptionOnUiRunnable(activity, description));
      }

      // This is reached by an initiator whose remote description is already set, and by an
      // answerer right after its local description is handed to the UI.
      sdpObserver.peerClient.drainCandidates();
    }
  }

  public CheckDescriptionRunnable(PeerConnectionClient.SdpObserver observer) {
    this.observer = observer;
  }
}
