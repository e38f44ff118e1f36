// Stand-in for WebRTC's RtpSender (media engine not available here): its track and parameters.
package org.webrtc;

public class RtpSender {
  private final MediaStreamTrack track;
  private volatile RtpParameters parameters = new RtpParameters();

  RtpSender(MediaStreamTrack track) {
    this.track = track;
  }

  public MediaStreamTrack track() {
    return track;
  }

  public RtpParameters getParameters() {
    return parameters;
  }

  public boolean setParameters(RtpParameters parameters) {
    this.parameters = parameters;
    return true;
  }
}
