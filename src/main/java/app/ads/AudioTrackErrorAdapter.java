/*
 * Playback-error callback for the audio device module. Its init, start and runtime error methods
 * have empty bodies, so audio output failures trigger no action in the call screen, and the
 * activity passed in is not stored.
 */
package app.ads;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioTrackErrorAdapter implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public AudioTrackErrorAdapter(TypeTwoVideoCallActivity typeTwoVideoCallActivity) {
    }

    @Override // org.webrtc.audio.JavaAudioDeviceModule.AudioTrackErrorCallback
    public void onWebRtcAudioTrackError(String str) {
    }

    @Override // org.webrtc.audio.JavaAudioDeviceModule.AudioTrackErrorCallback
    public void onWebRtcAudioTrackInitError(String str) {
    }

    @Override // org.webrtc.audio.JavaAudioDeviceModule.AudioTrackErrorCallback
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode audioTrackStartErrorCode, String str) {
    }
}
