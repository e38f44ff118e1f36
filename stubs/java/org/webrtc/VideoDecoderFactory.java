// Stand-in for WebRTC's VideoDecoderFactory (no codecs here): the type.
package org.webrtc;

public interface VideoDecoderFactory {
}
