// Stand-in for ExoPlayer's SimpleExoPlayer (no decoder here): play() reads the source over HTTP on its
// own thread and reports BUFFERING, READY, then ENDED once the whole body is read, or an error for a
// source it can't read, to its listeners on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer {
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String uri;

    public SimpleExoPlayer(String uri) {
        this.uri = uri;
    }

    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void play() {
        new Thread(this::read, "SimpleExoPlayer").start();
    }

    private void read() {
        report(Player.STATE_BUFFERING, null);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " for " + uri);
                }
                report(Player.STATE_READY, null);
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    while (in.read(buffer) != -1) {
                    }
                }
            } finally {
                connection.disconnect();
            }
            report(Player.STATE_ENDED, null);
        } catch (Exception e) {
            report(Player.STATE_IDLE, new ExoPlaybackException(e));
        }
    }

    private void report(int state, ExoPlaybackException error) {
        mainHandler.post(() -> {
            for (Player.EventListener listener : listeners) {
                if (error != null) {
                    listener.onPlayerError(error);
                } else {
                    listener.onPlayerStateChanged(true, state);
                }
            }
        });
    }
}
