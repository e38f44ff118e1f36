// Stand-in for WebRTC's audio.JavaAudioDeviceModule (no audio devices here): keeps no settings and
// reports no errors; built-in echo canceler and noise suppressor are unsupported.
package org.webrtc.audio;

import android.content.Context;

/**
 * Builds an audio device module whose builder drops every setting and callback, so no audio error
 * is ever reported; both built-in effect checks give false whatever the device supports.
 */
public class JavaAudioDeviceModule implements AudioDeviceModule {
  public enum AudioRecordStartErrorCode {
    AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH
  }

  public interface AudioRecordErrorCallback {
    void onWebRtcAudioRecordInitError(String errorMessage);

    void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

    void onWebRtcAudioRecordError(String errorMessage);
  }

  public enum AudioTrackStartErrorCode {
    AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH
  }

  public interface AudioTrackErrorCallback {
    void onWebRtcAudioTrackInitError(String errorMessage);

    void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

    void onWebRtcAudioTrackError(String errorMessage);
  }

  public static class Builder {
    public Builder setUseHardwareAcousticEchoCanceler(boolean use) {
      return this;
    }

    public Builder setUseHardwareNoiseSuppressor(boolean use) {
      return this;
    }

    public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) {
      return this;
    }

    public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) {
      return this;
    }

    public JavaAudioDeviceModule createAudioDeviceModule() {
      return new JavaAudioDeviceModule();
    }
  }

  public static Builder builder(Context context) {
    return new Builder();
  }

  public static boolean isBuiltInAcousticEchoCancelerSupported() {
    return false;
  }

  public static boolean isBuiltInNoiseSuppressorSupported() {
    return false;
  }
}
