// Stand-in for WebRTC's AudioTrack (media engine not available here): no sound.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
  AudioTrack(String id) {
    super(id, AUDIO_TRACK_KIND);
  }
}
