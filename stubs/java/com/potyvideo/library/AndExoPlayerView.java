// Stand-in for AndExoPlayer's player view (nothing is drawn here): a plain FrameLayout whose player
// starts playing the source it is given.
package com.potyvideo.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class AndExoPlayerView extends FrameLayout {
    private SimpleExoPlayer player;

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(String source) {
        player = new SimpleExoPlayer(source);
        player.play();
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }
}
