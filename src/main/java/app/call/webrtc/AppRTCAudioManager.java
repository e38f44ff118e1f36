package app.call.webrtc;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

/**
 * Audio routing for a call: keeps the device's audio mode, switches to MODE_IN_COMMUNICATION while
 * the call runs and restores the saved mode on stop.
 */
public class AppRTCAudioManager {
    /**
     * Audio events of the call; the caller overrides none.
     */
    public interface AudioManagerEvents {
    }

    private static final String TAG = "AppRTCAudioManager";
    private final AudioManager audioManager;
    private int savedAudioMode = AudioManager.MODE_INVALID;

    public AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void start(AudioManagerEvents audioManagerEvents) {
        Log.d(TAG, "start");
        savedAudioMode = audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void stop() {
        Log.d(TAG, "stop");
        audioManager.setMode(savedAudioMode);
    }
}
