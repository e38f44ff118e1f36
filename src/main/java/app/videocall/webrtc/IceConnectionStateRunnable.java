/*
 * Reacts to ICE connection state changes reported by the peer-connection observer. CONNECTED is
 * forwarded to the activity on the UI thread through IceConnectedUiRunnable. FAILED goes through
 * PeerConnectionClient.reportError with a fixed message.
 */
package app.videocall.webrtc;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import org.webrtc.PeerConnection;

public final class IceConnectionStateRunnable implements Runnable {
  public final PeerConnectionClient.PeerObserver observer;
  public final PeerConnection.IceConnectionState state;

  @Override
  public final void run() {
    // Any other state, such as CHECKING or DISCONNECTED, falls through with no effect.
    if (state == PeerConnection.IceConnectionState.CONNECTED) {
      OnTalkVideoCallActivity activity = (OnTalkVideoCallActivity) observer.peerClient.eventHandler;
      activity.runOnUiThread(new IceConnectedUiRunnable(activity));
    } else if (state == PeerConnection.IceConnectionState.FAILED) {
      PeerConnectionClient.reportError(observer.peerClient, "ICE connection failed.");
    }
  }

  public IceConnectionStateRunnable(
      PeerConnectionClient.PeerObserver observer,
      PeerConnection.IceConnectionState state
  ) {
    this.observer = observer;
    this.state = state;
  }
}
