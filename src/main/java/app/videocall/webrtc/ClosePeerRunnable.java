package app.videocall.webrtc;

/**
 * Closes the peer connection; later steps then find it gone and do nothing.
 */
public final class ClosePeerRunnable implements Runnable {
  public final PeerConnectionClient client;

  @Override
  public final void run() {
    if (client.peerConnection != null) {
      client.peerConnection.close();
      client.peerConnection = null;
    }
  }

  public ClosePeerRunnable(PeerConnectionClient client) {
    this.client = client;
  }
}
