// Stand-in for ExoPlayer's inner player: holds the listener list (h) that SimpleExoPlayer reports to.
package com.google.android.exoplayer2;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerImpl {
    public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> h = new CopyOnWriteArrayList<>();
}
