/*
 * Applies one remote candidate on the client's executor. While the queue list exists, the
 * candidate is appended to it. Only after drainCandidates sets the list to null does a candidate
 * go straight to the peer connection.
 */
package app.videocall.webrtc;

import org.webrtc.IceCandidate;

/**
 * Adds a remote candidate, or queues it until both descriptions are set (drainCandidates).
 */
public final class AddIceCandidateRunnable implements Runnable {
  public final PeerConnectionClient client;
  public final IceCandidate candidate;

  @Override
  public final void run() {
    PeerConnectionClient connection = client;

    // Without a peer connection, or after an error, the candidate is dropped and not kept.
    if (connection.peerConnection != null && !connection.isError) {
      if (connection.queuedRemoteCandidates != null) {
        connection.queuedRemoteCandidates.add(candidate);
      } else {
        connection.peerConnection.addIceCandidate(candidate);
      }
    }
  }

  public AddIceCandidateRunnable(PeerConnectionClient client, IceCandidate candidate) {
    this.client = client;
    this.candidate = candidate;
  }
}
