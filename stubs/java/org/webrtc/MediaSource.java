// Stand-in for WebRTC's MediaSource (media engine not available here): base of the sources.
package org.webrtc;

public class MediaSource {
  public void dispose() {
  }
}
