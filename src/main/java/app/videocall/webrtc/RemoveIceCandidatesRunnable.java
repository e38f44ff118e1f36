/*
 * Removes the given ICE candidates from the client's peer connection. It is skipped when the
 * connection is null or an error has been set.
 */
package app.videocall.webrtc;

import org.webrtc.IceCandidate;

public final class RemoveIceCandidatesRunnable implements Runnable {
  public final PeerConnectionClient client;
  public final IceCandidate[] candidates;

  @Override
  public final void run() {
    PeerConnectionClient connection = client;
    IceCandidate[] candidates = this.candidates;

    if (connection.peerConnection != null && !connection.isError) {
      // drainCandidates runs first, so anything it flushes is handled before the removal rather
      // than after it.
      connection.drainCandidates();
      connection.peerConnection.removeIceCandidates(candidates);
    }
  }

  public RemoveIceCandidatesRunnable(PeerConnectionClient connection, IceCandidate[] candidates) {
    this.client = connection;
    this.candidates = candidates;
  }
}
