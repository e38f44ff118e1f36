/*
 * Processes an offer received from the remote peer. It makes sure a peer connection exists,
 * applies the offer as the remote description, asks for an answer, shrinks the local preview and
 * starts call audio.
 */
package app.ads;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import app.call.webrtc.CallSession;
import app.call.webrtc.SdpObserverBase;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public final class HandleOfferRunnable implements Runnable {
    public final JSONObject offer;
    public final TypeTwoVideoCallActivity activity;

    public HandleOfferRunnable(TypeTwoVideoCallActivity typeTwoVideoCallActivity, JSONObject jSONObject) {
        this.activity = typeTwoVideoCallActivity;
        this.offer = jSONObject;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TypeTwoVideoCallActivity typeTwoVideoCallActivity = this.activity;
        JSONObject jSONObject = this.offer;
        CallSession callSession = typeTwoVideoCallActivity.signallingClient;
        // On the answering side, the activity's createOffer() is called first when the session has
        // not started yet; the initiator already has its connection.
        if (!callSession.initiator && !callSession.started) {
            typeTwoVideoCallActivity.createOffer();
        }
        try {
            PeerConnection peerConnection = typeTwoVideoCallActivity.peerConnection;
            // If there is still no peer connection, the offer is ignored.
            if (peerConnection != null) {
                // The remote offer must be set before createAnswer, since WebRTC builds the answer
                // against it. A missing "sdp" key throws JSONException, which is printed and skips
                // the answer.
                peerConnection.setRemoteDescription(new SdpObserverBase("localSetRemote"), new SessionDescription(SessionDescription.Type.OFFER, jSONObject.getString("sdp")));
                typeTwoVideoCallActivity.peerConnection.createAnswer(new AnswerObserver(typeTwoVideoCallActivity, "localCreateAns"), new MediaConstraints());
                // Passing true puts the local preview into its small corner size now that remote
                // video is expected.
                typeTwoVideoCallActivity.runOnUiThread(new LocalVideoLayoutRunnable(typeTwoVideoCallActivity, true));
                // The answering side starts the call's audio and timer as the offering side does
                // when the answer arrives.
                typeTwoVideoCallActivity.startAudioManager();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
