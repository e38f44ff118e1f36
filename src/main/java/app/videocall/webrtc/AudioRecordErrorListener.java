/*
 * Forwards audio recording failures from WebRTC's Java audio device module to the call's error
 * handling. Each of the three callbacks, for runtime, init and start errors, passes its message
 * text to PeerConnectionClient.reportError with the client given at construction.
 */
package app.videocall.webrtc;

import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioRecordErrorListener implements JavaAudioDeviceModule.AudioRecordErrorCallback {

    public final PeerConnectionClient client;

    public AudioRecordErrorListener(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onWebRtcAudioRecordError(String s) {
        PeerConnectionClient.reportError(client, s);
    }

    @Override
    public void onWebRtcAudioRecordInitError(String s) {
        PeerConnectionClient.reportError(client, s);
    }

    @Override
    public void onWebRtcAudioRecordStartError(
            JavaAudioDeviceModule.AudioRecordStartErrorCode code,
            String message) {
        PeerConnectionClient.reportError(client, message);
    }
}
