// Stand-in for WebRTC's FileVideoCapturer (media engine not available here): opens the file, so a
// missing one throws; captures nothing.
package org.webrtc;

import java.io.FileInputStream;
import java.io.IOException;

public class FileVideoCapturer implements VideoCapturer {
  public FileVideoCapturer(String inputFile) throws IOException {
    new FileInputStream(inputFile).close();
  }
}
