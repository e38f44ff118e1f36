/*
 * Asks the peer connection for a local offer and marks this side as the initiator; it does nothing
 * once the connection is closed or an error was reported.
 */
package app.videocall.webrtc;

public final class CreateOfferRunnable implements Runnable {
  public final PeerConnectionClient client;

  @Override
  public final void run() {
    PeerConnectionClient connection = client;

    if (connection.peerConnection != null && !connection.isError) {
      connection.isInitiator = true;
      // The created offer is delivered to sdpObserver.
      connection.peerConnection.createOffer(connection.sdpObserver, connection.sdpMediaConstraints);
    }
  }

  public CreateOfferRunnable(PeerConnectionClient client) {
    this.client = client;
  }
}
