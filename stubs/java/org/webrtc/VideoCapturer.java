// Stand-in for WebRTC's VideoCapturer (camera not available here): the interface; a capturer here
// captures nothing, so every step does nothing by default.
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {
  default void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context,
      CapturerObserver capturerObserver) {
  }

  default void startCapture(int width, int height, int framerate) {
  }

  default void stopCapture() throws InterruptedException {
  }

  default void dispose() {
  }

  default boolean isScreencast() {
    return false;
  }
}
