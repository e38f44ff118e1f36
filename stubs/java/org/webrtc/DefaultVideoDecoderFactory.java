// Stand-in for WebRTC's DefaultVideoDecoderFactory (no codecs here): holds nothing.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
  public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
  }
}
