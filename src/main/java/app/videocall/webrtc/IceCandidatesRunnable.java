/*
 * Relays an array of ICE candidates from the peer-connection observer to the activity's UI thread
 * through IceCandidatesUiRunnable. The eventHandler must be an OnTalkVideoCallActivity for the
 * cast to succeed, and the array is passed on as received.
 */
package app.videocall.webrtc;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import org.webrtc.IceCandidate;

public final class IceCandidatesRunnable implements Runnable {
  public final PeerConnectionClient.PeerObserver observer;
  public final IceCandidate[] candidates;

  @Override
  public final void run() {
    OnTalkVideoCallActivity activity = (OnTalkVideoCallActivity) observer.peerClient.eventHandler;
    activity.runOnUiThread(new IceCandidatesUiRunnable(activity, candidates));
  }

  public IceCandidatesRunnable(PeerConnectionClient.PeerObserver observer, IceCandidate[] candidates) {
    this.observer = observer;
    this.candidates = candidates;
  }
}
