/*
 * Record-error callback for the audio device module. Its three methods have empty bodies, so
 * microphone init, start and runtime errors get no reaction in the call screen. The constructor
 * keeps nothing from the activity it receives.
 */
package app.ads;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioRecordErrorAdapter implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public AudioRecordErrorAdapter(TypeTwoVideoCallActivity typeTwoVideoCallActivity) {
    }

    @Override // org.webrtc.audio.JavaAudioDeviceModule.AudioRecordErrorCallback
    public void onWebRtcAudioRecordError(String str) {
    }

    @Override // org.webrtc.audio.JavaAudioDeviceModule.AudioRecordErrorCallback
    public void onWebRtcAudioRecordInitError(String str) {
    }

    @Override // org.webrtc.audio.JavaAudioDeviceModule.AudioRecordErrorCallback
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode audioRecordStartErrorCode, String str) {
    }
}
