package app.videocall.webrtc;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import org.webrtc.SessionDescription;

/**
 * Sends the local offer or answer to the other member of the room, then caps the video bitrate
 * when the VIDEO_BITRATE setting gives one.
 */
public final class SessionDescriptionOnUiRunnable implements Runnable {
  public final OnTalkVideoCallActivity activity;
  public final SessionDescription description;

  @Override
  public final void run() {
    if (activity.signalingClient != null) {
      activity.signalingClient.sendSdp(description);
      int bitrate = activity.peerConnectionParameters.videoMaxBitrate;
      if (bitrate > 0) {
        PeerConnectionClient.executor.execute(new SetMaxBitrateRunnable(activity.peerClient, bitrate));
      }
    }
  }

  public SessionDescriptionOnUiRunnable(OnTalkVideoCallActivity activity,
                                        SessionDescription description) {
    this.activity = activity;
    this.description = description;
  }
}
