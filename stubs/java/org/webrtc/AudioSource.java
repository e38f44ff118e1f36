// Stand-in for WebRTC's AudioSource (media engine not available here): no sound.
package org.webrtc;

public class AudioSource {
  public void dispose() {
  }
}
