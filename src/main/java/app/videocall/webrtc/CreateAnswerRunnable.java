/*
 * Creates the SDP answer for the receiving side of a call, using the client's observer and media
 * constraints.
 */
package app.videocall.webrtc;

public final class CreateAnswerRunnable implements Runnable {
  public final PeerConnectionClient client;

  @Override
  public final void run() {
    PeerConnectionClient connection = client;

    if (connection.peerConnection != null && !connection.isError) {
      // Marks this side as the answerer, so CheckDescriptionRunnable takes its non-initiator
      // branch later.
      connection.isInitiator = false;
      connection.peerConnection.createAnswer(connection.sdpObserver, connection.sdpMediaConstraints);
    }
  }

  public CreateAnswerRunnable(PeerConnectionClient client) {
    this.client = client;
  }
}
