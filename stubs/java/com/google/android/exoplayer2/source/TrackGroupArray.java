// Stand-in for ExoPlayer's TrackGroupArray: a type in the listener's signatures.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
