/*
 * Builds the call's peer connection once the factory exists and no error has been reported, first
 * resetting the remote-candidate queue. With a capturer, it starts capture on a helper thread and
 * wraps the source in a video track that is shown locally through callEvents and sent on the
 * connection. An audio track is added either way, with both tracks under one stream id.
 */
package app.videocall.webrtc;

import com.welsafen.livevideocall.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Creates the peer connection with the server's ICE servers, starts the camera and adds the local
 * video and audio tracks. The local video goes to callEvents (the pip view).
 */
public final class StartCaptureRunnable implements Runnable {
  public final PeerConnectionClient client;

  @Override
  public final void run() {
    PeerConnectionClient client = this.client;
    // Returning here leaves peerConnection null, so the later guarded steps do nothing.
    if (client.factory == null || client.isError) {
      return;
    }
    PeerConnectionClient.PeerConnectionParameters params = client.peerConnectionParameters;
    // A fresh list turns queuing back on: remote candidates wait here until drainCandidates runs.
    client.queuedRemoteCandidates = new ArrayList<>();
    // Empty constraints, so later offers and answers carry no mandatory or optional constraints.
    client.sdpMediaConstraints = new MediaConstraints();
    client.peerConnection = client.factory.createPeerConnection(
        new PeerConnection.RTCConfiguration(Constant.iceServers),
        new PeerConnectionClient.PeerObserver(client));

    // Sharing one stream id puts the audio and video tracks in the same stream at the remote side.
    List<String> streamIds = Collections.singletonList("ARDAMS");
    if (client.videoCapturer != null) {
      SurfaceTextureHelper helper =
          SurfaceTextureHelper.create("CaptureThread", client.eglBase.getEglBaseContext());
      VideoSource source = client.factory.createVideoSource(client.videoCapturer.isScreencast());
      // The capturer must be initialised before startCapture; it then feeds frames to the source's
      // observer. Each of the three settings falls back to its default on its own, so a width of
      // 640 with a height of 0 captures at 640 x 720.
      client.videoCapturer.initialize(helper, client.appContext, source.getCapturerObserver());
      // 0 means the setting was not given: 1280 x 720 at 30 fps.
      client.videoCapturer.startCapture(params.videoWidth == 0 ? 1280 : params.videoWidth,
          params.videoHeight == 0 ? 720 : params.videoHeight,
          params.videoFps == 0 ? 30 : params.videoFps);
      VideoTrack videoTrack = client.factory.createVideoTrack("ARDAMSv0", source);
      videoTrack.addSink(client.callEvents);
      // Only the video sender is kept on the client; the audio sender returned below is discarded.
      client.localVideoSender = client.peerConnection.addTrack(videoTrack, streamIds);
    }
    // Audio is added even without a capturer, so a call with no camera still sends sound.
    client.peerConnection.addTrack(client.factory.createAudioTrack("ARDAMSa0",
        client.factory.createAudioSource(new MediaConstraints())), streamIds);
  }

  public StartCaptureRunnable(PeerConnectionClient client) {
    this.client = client;
  }
}
