/*
 * Implements the four SDP observer callbacks by logging each, with the created description or the
 * error text, under the caller's tag. Successes and failures alike only log, so a failure reaches
 * nothing else unless a subclass overrides it.
 */
package app.call.webrtc;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * An SdpObserver that only logs each callback under its tag; subclasses add what they need.
 */
public class SdpObserverBase implements SdpObserver {
    public final String tag;

    public SdpObserverBase(String tag) {
        this.tag = tag;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Log.d(tag, "onCreateSuccess() called with: sessionDescription = [" + sessionDescription + "]");
    }

    @Override
    public void onSetSuccess() {
        Log.d(tag, "onSetSuccess() called");
    }

    @Override
    public void onCreateFailure(String error) {
        // Failures are logged at debug level, the same as successes.
        Log.d(tag, "onCreateFailure() called with: error = [" + error + "]");
    }

    @Override
    public void onSetFailure(String error) {
        Log.d(tag, "onSetFailure() called with: error = [" + error + "]");
    }
}
