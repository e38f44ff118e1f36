// Stand-in for WebRTC's StatsObserver (media engine not available here): the interface.
package org.webrtc;

public interface StatsObserver {
  void onComplete(StatsReport[] reports);
}
