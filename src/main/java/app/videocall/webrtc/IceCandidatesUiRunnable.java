/*
 * Forwards the removed local candidates to the activity's signaling client as a single message.
 * When the activity has no signaling client, the removals are discarded and not retried.
 */
package app.videocall.webrtc;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import org.webrtc.IceCandidate;

/**
 * Tells the other member of the room which local candidates were removed.
 */
public final class IceCandidatesUiRunnable implements Runnable {
  public final OnTalkVideoCallActivity activity;
  public final IceCandidate[] candidates;

  @Override
  public final void run() {
    if (activity.signalingClient != null) {
      activity.signalingClient.sendLocalIceCandidateRemovals(candidates);
    }
  }

  public IceCandidatesUiRunnable(OnTalkVideoCallActivity activity, IceCandidate[] candidates) {
    this.activity = activity;
    this.candidates = candidates;
  }
}
