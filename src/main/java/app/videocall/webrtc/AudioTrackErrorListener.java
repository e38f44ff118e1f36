/*
 * Forwards audio playback failures from WebRTC's Java audio device module to the call's error
 * handling. Runtime, init and start errors all pass their message text to
 * PeerConnectionClient.reportError for the held client, so playback failures take the same path as
 * recording failures.
 */
package app.videocall.webrtc;

import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioTrackErrorListener implements JavaAudioDeviceModule.AudioTrackErrorCallback {

    public final PeerConnectionClient client;

    public AudioTrackErrorListener(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onWebRtcAudioTrackError(String message) {
        PeerConnectionClient.reportError(client, message);
    }

    @Override
    public void onWebRtcAudioTrackInitError(String message) {
        PeerConnectionClient.reportError(client, message);
    }

    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode code,
                                             String message) {
        PeerConnectionClient.reportError(client, message);
    }
}
