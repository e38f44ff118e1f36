// Stand-in for WebRTC's RtpSender (media engine not available here): its parameters.
package org.webrtc;

public class RtpSender {
  private volatile RtpParameters parameters = new RtpParameters();

  public RtpParameters getParameters() {
    return parameters;
  }

  public boolean setParameters(RtpParameters parameters) {
    this.parameters = parameters;
    return true;
  }
}
