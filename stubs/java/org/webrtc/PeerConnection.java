// Stand-in for WebRTC's PeerConnection (media engine not available here): no media; offers and
// answers are generated SDP text naming the local tracks, descriptions are always accepted, one
// loopback host candidate is reported after setLocalDescription, and once both descriptions and a
// remote candidate are there the connection reports CHECKING, CONNECTED and one remote video track.
// Every observer callback runs on the engine's own thread.
package org.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PeerConnection {
  public enum IceGatheringState { NEW, GATHERING, COMPLETE }

  public enum IceConnectionState {
    NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
  }

  public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

  public enum SignalingState {
    STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
  }

  public enum TcpCandidatePolicy { ENABLED, DISABLED }

  public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

  public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

  public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

  public enum KeyType { RSA, ECDSA }

  public interface Observer {
    void onSignalingChange(SignalingState newState);

    void onIceConnectionChange(IceConnectionState newState);

    default void onConnectionChange(PeerConnectionState newState) {
    }

    void onIceConnectionReceivingChange(boolean receiving);

    void onIceGatheringChange(IceGatheringState newState);

    void onIceCandidate(IceCandidate candidate);

    void onIceCandidatesRemoved(IceCandidate[] candidates);

    void onAddStream(MediaStream stream);

    void onRemoveStream(MediaStream stream);

    void onDataChannel(DataChannel dataChannel);

    void onRenegotiationNeeded();

    default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
    }
  }

  public static class IceServer {
    public final List<String> urls;
    public final String username;
    public final String password;

    IceServer(List<String> urls, String username, String password) {
      this.urls = urls;
      this.username = username;
      this.password = password;
    }

    public static Builder builder(String uri) {
      return new Builder(Collections.singletonList(uri));
    }

    @Override
    public String toString() {
      return urls + " [" + username + ":" + password + "]";
    }

    public static class Builder {
      private final List<String> urls;
      private String username = "";
      private String password = "";

      Builder(List<String> urls) {
        this.urls = urls;
      }

      public Builder setUsername(String username) {
        this.username = username;
        return this;
      }

      public Builder setPassword(String password) {
        this.password = password;
        return this;
      }

      public IceServer createIceServer() {
        return new IceServer(urls, username, password);
      }
    }
  }

  public static class RTCConfiguration {
    public List<IceServer> iceServers;
    public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
    public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
    public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
    public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
    public KeyType keyType = KeyType.ECDSA;

    public RTCConfiguration(List<IceServer> iceServers) {
      this.iceServers = iceServers;
    }
  }

  private static final AtomicInteger PORTS = new AtomicInteger(50000);

  private final Observer observer;
  private final List<String> localMsids = new ArrayList<>(); // "kind streamId trackId"
  private final List<IceCandidate> remoteCandidates = new ArrayList<>();
  private volatile SessionDescription localDescription;
  private volatile SessionDescription remoteDescription;
  private boolean candidateSent;
  private boolean connected;
  private boolean closed;

  PeerConnection(Observer observer) {
    this.observer = observer;
  }

  public SessionDescription getLocalDescription() {
    return localDescription;
  }

  public SessionDescription getRemoteDescription() {
    return remoteDescription;
  }

  public boolean addStream(MediaStream stream) {
    for (AudioTrack track : stream.audioTracks) {
      addTrack(track, Collections.singletonList(stream.getId()));
    }
    for (VideoTrack track : stream.videoTracks) {
      addTrack(track, Collections.singletonList(stream.getId()));
    }
    return true;
  }

  public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
    String streamId = streamIds.isEmpty() ? "-" : streamIds.get(0);
    RtpSender sender = new RtpSender();
    synchronized (this) {
      localMsids.add(track.kind() + " " + streamId + " " + track.id());
    }
    return sender;
  }

  public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
    PeerConnectionFactory.post(() -> sdpObserver.onCreateSuccess(
        new SessionDescription(SessionDescription.Type.OFFER, localSdp())));
  }

  public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
    PeerConnectionFactory.post(() -> {
      if (remoteDescription == null) {
        sdpObserver.onCreateFailure("No remote offer to answer");
      } else {
        sdpObserver.onCreateSuccess(
            new SessionDescription(SessionDescription.Type.ANSWER, localSdp()));
      }
    });
  }

  /**
   * Unlike WebRTC's SDP, this text has no ICE credentials, fingerprint or rtpmap lines: each added
   * track is one m-line on port 9 with payload 96, and its mid counts up from 0.
   */
  private synchronized String localSdp() {
    StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(System.nanoTime())
        .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
    for (int i = 0; i < localMsids.size(); i++) {
      String[] msid = localMsids.get(i).split(" ");
      sdp.append("m=").append(msid[0]).append(" 9 UDP/TLS/RTP/SAVPF 96\r\n")
          .append("c=IN IP4 0.0.0.0\r\na=mid:").append(i).append("\r\na=sendrecv\r\n")
          .append("a=msid:").append(msid[1]).append(' ').append(msid[2]).append("\r\n");
    }
    return sdp.toString();
  }

  public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
    PeerConnectionFactory.post(() -> {
      localDescription = sdp;
      sdpObserver.onSetSuccess();
      observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
          ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
      // Only the first setLocalDescription reports a candidate. It is a single loopback host
      // candidate whose port counts up from 50000 across all connections, whereas WebRTC gathers
      // candidates from the device's network interfaces.
      if (!candidateSent) {
        candidateSent = true;
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 "
            + PORTS.getAndIncrement() + " typ host"));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
      }
      maybeConnect();
    });
  }

  public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
    PeerConnectionFactory.post(() -> {
      remoteDescription = sdp;
      sdpObserver.onSetSuccess();
      observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
          ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
      maybeConnect();
    });
  }

  /**
   * Always returns true and keeps the candidate even when no remote description is set, whereas
   * WebRTC refuses a candidate that arrives before one.
   */
  public boolean addIceCandidate(IceCandidate candidate) {
    PeerConnectionFactory.post(() -> {
      remoteCandidates.add(candidate);
      maybeConnect();
    });
    return true;
  }

  public boolean removeIceCandidates(IceCandidate[] candidates) {
    PeerConnectionFactory.post(() -> remoteCandidates.removeIf(
        c -> Arrays.stream(candidates).anyMatch(r -> r.sdp.equals(c.sdp))));
    return true;
  }

  private void maybeConnect() {
    if (connected || closed || localDescription == null || remoteDescription == null
        || remoteCandidates.isEmpty()) {
      return;
    }
    connected = true;
    observer.onIceConnectionChange(IceConnectionState.CHECKING);
    observer.onConnectionChange(PeerConnectionState.CONNECTING);
    observer.onIceConnectionChange(IceConnectionState.CONNECTED);
    observer.onConnectionChange(PeerConnectionState.CONNECTED);
    String streamId = "stream";
    String trackId = "video";
    String kind = "";
    for (String line : remoteDescription.description.split("\r?\n")) {
      if (line.startsWith("m=")) {
        kind = line.substring(2).split(" ")[0];
      } else if (kind.equals("video") && line.startsWith("a=msid:")) {
        String[] msid = line.substring(7).split(" ");
        streamId = msid[0];
        trackId = msid.length > 1 ? msid[1] : trackId;
        break;
      }
    }
    // The remote stream and track are announced here, once ICE connects, rather than when the
    // remote description is set as in WebRTC. Their ids come from the first a=msid line under a
    // video m-line, or else are "stream" and "video".
    MediaStream stream = new MediaStream(streamId);
    VideoTrack track = new VideoTrack(trackId);
    stream.addTrack(track);
    observer.onAddStream(stream);
    observer.onAddTrack(new RtpReceiver(track), new MediaStream[] {stream});
  }

  public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
    // An empty report array, unlike WebRTC, which fills in statistics for the connection.
    PeerConnectionFactory.post(() -> statsObserver.onComplete(new StatsReport[0]));
    return true;
  }

  public void close() {
    PeerConnectionFactory.post(() -> {
      if (!closed) {
        closed = true;
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
        observer.onConnectionChange(PeerConnectionState.CLOSED);
        observer.onSignalingChange(SignalingState.CLOSED);
      }
    });
  }
}
