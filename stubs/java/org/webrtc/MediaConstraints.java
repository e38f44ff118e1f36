// Stand-in for WebRTC's MediaConstraints (media engine not available here): a list of pairs,
// read by nobody.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
  public static class KeyValuePair {
    public KeyValuePair(String key, String value) {
    }
  }

  public final List<KeyValuePair> mandatory = new ArrayList<>();
}
