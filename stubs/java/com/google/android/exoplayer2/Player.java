// Stand-in for ExoPlayer's Player: the playback states and the listener MyVideoActivity implements.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Only the playback states and the listener are here; ExoPlayer's Player also declares its
 * playback control methods, which this stub leaves out.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onSeekProcessed() {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void j(int reason) {
        }

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void z(int i) {
        }

        default void r(boolean b) {
        }

        default void g(boolean b) {
        }

        default void L(boolean b) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void f(int i) {
        }
    }
}
