/*
 * Forwards one local candidate to the activity's signaling client. When the activity has no
 * signaling client, the candidate is discarded and not retried later.
 */
package app.videocall.webrtc;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import org.webrtc.IceCandidate;

/**
 * Sends one local candidate to the other member of the room.
 */
public final class IceCandidateUiRunnable implements Runnable {
  public final OnTalkVideoCallActivity activity;
  public final IceCandidate candidate;

  @Override
  public final void run() {
    if (activity.signalingClient != null) {
      activity.signalingClient.sendLocalIceCandidate(candidate);
    }
  }

  public IceCandidateUiRunnable(OnTalkVideoCallActivity activity, IceCandidate candidate) {
    this.activity = activity;
    this.candidate = candidate;
  }
}
