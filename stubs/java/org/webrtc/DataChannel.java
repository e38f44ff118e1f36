// Stand-in for WebRTC's DataChannel (media engine not available here): the type the observer names.
package org.webrtc;

public class DataChannel {
}
