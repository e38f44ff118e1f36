/*
 * Relays one local ICE candidate from the peer-connection observer to the activity's UI thread,
 * where IceCandidateUiRunnable handles it. The client's eventHandler must be an
 * OnTalkVideoCallActivity, or the cast throws ClassCastException.
 */
package app.videocall.webrtc;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import org.webrtc.IceCandidate;

public final class IceCandidateRunnable implements Runnable {
  public final PeerConnectionClient.PeerObserver observer;
  public final IceCandidate candidate;

  @Override
  public final void run() {
    OnTalkVideoCallActivity activity = (OnTalkVideoCallActivity) observer.peerClient.eventHandler;
    activity.runOnUiThread(new IceCandidateUiRunnable(activity, candidate));
  }

  public IceCandidateRunnable(PeerConnectionClient.PeerObserver observer, IceCandidate candidate) {
    this.observer = observer;
    this.candidate = candidate;
  }
}
