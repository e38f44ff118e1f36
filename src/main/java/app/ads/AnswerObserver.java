/*
 * Handles the answer SDP created for a received offer: the answer becomes the local description
 * and is then passed to the signalling client for sending.
 */
package app.ads;

import android.util.Log;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import app.call.webrtc.SdpObserverBase;

import org.webrtc.SessionDescription;

public class AnswerObserver extends SdpObserverBase {
    public final TypeTwoVideoCallActivity activity;

    public AnswerObserver(TypeTwoVideoCallActivity typeTwoVideoCallActivity, String str) {
        super(str);
        this.activity = typeTwoVideoCallActivity;
    }

    @Override // app.call.webrtc.SdpObserverBase, org.webrtc.SdpObserver
    public void onCreateSuccess(SessionDescription sessionDescription) {
        super.onCreateSuccess(sessionDescription);
        // If the call was hung up and the connection cleared before the answer was ready, the
        // answer is dropped here.
        if (this.activity.peerConnection != null) {
            Log.e("testing", "doAnswer : onCreateSuccess " + sessionDescription);
            // The answer is applied locally before it is handed to the signalling client. Applying
            // it is also what makes WebRTC start gathering ICE candidates, which PeerObserver then
            // sends.
            this.activity.peerConnection.setLocalDescription(new SdpObserverBase("localSetLocal"), sessionDescription);
            this.activity.signallingClient.setLocalSdp(sessionDescription);
        }
    }
}
