package app.videocall.webrtc;

import org.webrtc.SessionDescription;

/**
 * Applies the remote SDP; does nothing once the peer connection is gone or an error was reported.
 */
public final class SetRemoteSdpRunnable implements Runnable {
  public final PeerConnectionClient client;
  public final SessionDescription description;

  @Override
  public final void run() {
    PeerConnectionClient connection = client;

    if (connection.peerConnection != null && !connection.isError) {
      connection.peerConnection.setRemoteDescription(connection.sdpObserver, description);
    }
  }

  public SetRemoteSdpRunnable(PeerConnectionClient client, SessionDescription description) {
    this.client = client;
    this.description = description;
  }
}
