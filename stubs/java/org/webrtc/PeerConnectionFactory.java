// Stand-in for WebRTC's PeerConnectionFactory (media engine not available here): makes the plain
// peer connections, sources and tracks of this stand-in; holds the engine's single callback thread.
package org.webrtc;

import android.content.Context;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.webrtc.audio.AudioDeviceModule;

/**
 * Hands out plain Java peer connections, streams, sources and tracks without a media engine; post
 * runs tasks in order on one daemon thread, printing and swallowing any throwable.
 */
public class PeerConnectionFactory {
  private static final ExecutorService ENGINE = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "webrtc-engine");
    t.setDaemon(true);
    return t;
  });

  /** Runs a task (observer callbacks) on the engine's own thread. */
  static void post(Runnable task) {
    ENGINE.execute(() -> {
      try {
        task.run();
      } catch (Throwable t) {
        t.printStackTrace();
      }
    });
  }

  public static class InitializationOptions {
    public static Builder builder(Context context) {
      return new Builder();
    }

    public static class Builder {
      public Builder setFieldTrials(String fieldTrials) {
        return this;
      }

      public Builder setEnableInternalTracer(boolean enable) {
        return this;
      }

      public InitializationOptions createInitializationOptions() {
        return new InitializationOptions();
      }
    }
  }

  public static class Options {
  }

  public static class Builder {
    public Builder setOptions(Options options) {
      return this;
    }

    public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
      return this;
    }

    public Builder setVideoEncoderFactory(VideoEncoderFactory factory) {
      return this;
    }

    public Builder setVideoDecoderFactory(VideoDecoderFactory factory) {
      return this;
    }

    public PeerConnectionFactory createPeerConnectionFactory() {
      return new PeerConnectionFactory();
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public static void initialize(InitializationOptions options) {
  }

  public static void stopInternalTracingCapture() {
  }

  public void dispose() {
  }

  public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig,
      PeerConnection.Observer observer) {
    // Ignores rtcConfig, unlike WebRTC, which builds the native connection from it.
    return new PeerConnection(observer);
  }

  public MediaStream createLocalMediaStream(String label) {
    return new MediaStream(label);
  }

  public VideoSource createVideoSource(boolean isScreencast) {
    return new VideoSource();
  }

  public VideoTrack createVideoTrack(String id, VideoSource source) {
    return new VideoTrack(id);
  }

  public AudioSource createAudioSource(MediaConstraints constraints) {
    return new AudioSource();
  }

  public AudioTrack createAudioTrack(String id, AudioSource source) {
    return new AudioTrack(id);
  }
}
