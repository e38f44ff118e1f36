// Stand-in for WebRTC's VideoEncoderFactory (no codecs here): the type.
package org.webrtc;

public interface VideoEncoderFactory {
}
