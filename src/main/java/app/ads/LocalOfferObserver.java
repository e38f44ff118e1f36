/*
 * Takes the offer created on the initiating side, sets it as the local description and passes it
 * to the signalling client to send. It relies on peerConnection being set, since CallStartRunnable
 * creates the offer from that connection.
 */
package app.ads;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import app.call.webrtc.SdpObserverBase;

import org.webrtc.SessionDescription;

public class LocalOfferObserver extends SdpObserverBase {
    public final TypeTwoVideoCallActivity activity;

    public LocalOfferObserver(TypeTwoVideoCallActivity typeTwoVideoCallActivity, String str) {
        super(str);
        this.activity = typeTwoVideoCallActivity;
    }

    @Override // app.call.webrtc.SdpObserverBase, org.webrtc.SdpObserver
    public void onCreateSuccess(SessionDescription sessionDescription) {
        super.onCreateSuccess(sessionDescription);
        this.activity.peerConnection.setLocalDescription(new SdpObserverBase("localSetLocalDesc"), sessionDescription);
        this.activity.signallingClient.setLocalSdp(sessionDescription);
    }
}
