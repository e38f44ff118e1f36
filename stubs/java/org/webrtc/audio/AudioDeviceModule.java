// Stand-in for WebRTC's audio.AudioDeviceModule (no audio devices here): the interface.
package org.webrtc.audio;

public interface AudioDeviceModule {
}
