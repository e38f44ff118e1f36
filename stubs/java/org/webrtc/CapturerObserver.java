// Stand-in for WebRTC's CapturerObserver (media engine not available here): the interface.
package org.webrtc;

public interface CapturerObserver {
}
