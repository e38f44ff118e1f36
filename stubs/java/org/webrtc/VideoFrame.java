// Stand-in for WebRTC's VideoFrame (media engine not available here): no frames are ever made.
package org.webrtc;

public class VideoFrame {
}
