// Stand-in for ExoPlayer's SimpleExoPlayer (no decoder here): S() reads the source over HTTP on its own
// thread and reports BUFFERING, READY, then ENDED once the whole body is read, or an error for a source
// it can't read, to the listeners in c.h on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SimpleExoPlayer {
    public final ExoPlayerImpl c = new ExoPlayerImpl();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String uri;

    public SimpleExoPlayer(String uri) {
        this.uri = uri;
    }

    public void S() {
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
            for (BasePlayer.ListenerHolder holder : c.h) {
                if (error != null) {
                    holder.listener.onPlayerError(error);
                } else {
                    holder.listener.onPlayerStateChanged(true, state);
                }
            }
        });
    }
}
