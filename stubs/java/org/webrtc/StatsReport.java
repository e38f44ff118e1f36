// Stand-in for WebRTC's StatsReport (media engine not available here): no reports are ever made.
package org.webrtc;

public class StatsReport {
}
