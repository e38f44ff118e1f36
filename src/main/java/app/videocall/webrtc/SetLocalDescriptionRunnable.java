/*
 * Applies the given session description as the peer connection's local description. The result
 * goes to the client's own sdpObserver field, not the observer stored here. Nothing happens when
 * the connection is null or an error has been set.
 */
package app.videocall.webrtc;

import org.webrtc.SessionDescription;

public final class SetLocalDescriptionRunnable implements Runnable {
  public final PeerConnectionClient.SdpObserver observer;
  public final SessionDescription description;

  @Override
  public final void run() {
    PeerConnectionClient.SdpObserver sdpObserver = observer;

    PeerConnectionClient client = sdpObserver.peerClient;
    SessionDescription description1 = description;

    if (client.peerConnection != null && !client.isError) {
      client.peerConnection.setLocalDescription(
              client.sdpObserver,
              description1
      );
    }
  }

  public SetLocalDescriptionRunnable(
          PeerConnectionClient.SdpObserver observer,
          SessionDescription description) {
    this.observer = observer;
    this.description = description;
  }
}
