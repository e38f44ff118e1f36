// Stand-in for WebRTC's FileVideoCapturer (media engine not available here): opens the file, so a
// missing one throws; captures nothing.
package org.webrtc;

import android.content.Context;
import java.io.FileInputStream;
import java.io.IOException;

public class FileVideoCapturer implements VideoCapturer {
  public FileVideoCapturer(String inputFile) throws IOException {
    new FileInputStream(inputFile).close();
  }

  @Override
  public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context,
      CapturerObserver capturerObserver) {
  }

  @Override
  public void startCapture(int width, int height, int framerate) {
  }

  @Override
  public void stopCapture() {
  }

  @Override
  public void changeCaptureFormat(int width, int height, int framerate) {
  }

  @Override
  public void dispose() {
  }

  @Override
  public boolean isScreencast() {
    return false;
  }
}
