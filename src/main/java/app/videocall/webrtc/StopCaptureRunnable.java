/*
 * Stops the peer client's video capture at most once. The videoCapturerStopped flag blocks repeat
 * calls. A null capturer, as left by a failed camera or file open, is skipped.
 */
package app.videocall.webrtc;

public final class StopCaptureRunnable implements Runnable {
  public final PeerConnectionClient peerClient;

  @Override
  public final void run() {
    if (peerClient.videoCapturer != null && !peerClient.videoCapturerStopped) {
      try {
        peerClient.videoCapturer.stopCapture();
      } catch (InterruptedException exception) {
        // The capturer is marked as stopped even when interrupted.
      }

      peerClient.videoCapturerStopped = true;
    }
  }

  public StopCaptureRunnable(PeerConnectionClient peerClient) {
    this.peerClient = peerClient;
  }
}
