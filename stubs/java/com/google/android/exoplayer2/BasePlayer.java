// Stand-in for ExoPlayer's BasePlayer: only its ListenerHolder, the entry of a player's listener list.
package com.google.android.exoplayer2;

public abstract class BasePlayer {
    public static final class ListenerHolder {
        public final Player.EventListener listener;

        public ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }
    }
}
