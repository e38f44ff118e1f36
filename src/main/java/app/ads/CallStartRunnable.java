/*
 * Builds the peer connection once the signalling session is ready and the local video track
 * exists. It attaches the local audio and video as one stream and, on the initiating side, starts
 * the offer. The answering side stops after adding its stream and waits for HandleOfferRunnable.
 */
package app.ads;

import app.call.webrtc.CallSession;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

public final class CallStartRunnable implements Runnable {
    public final TypeTwoVideoCallActivity activity;

    public CallStartRunnable(TypeTwoVideoCallActivity typeTwoVideoCallActivity) {
        this.activity = typeTwoVideoCallActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CallSession callSession = this.activity.signallingClient;
        // All three guards must hold. A run after started is set, or one before the camera track
        // or session readiness, does nothing, so queuing this again after success creates no
        // second connection.
        if (!callSession.started && this.activity.localVideoTrack != null && callSession.ready) {
            TypeTwoVideoCallActivity typeTwoVideoCallActivity = this.activity;
            // TCP ICE candidates are not gathered. All media share one transport (max-bundle),
            // with RTCP multiplexed on it. Candidates keep being gathered after the first set, and
            // ECDSA keys are used for the DTLS certificate.
            PeerConnection.RTCConfiguration rTCConfiguration = new PeerConnection.RTCConfiguration(TypeTwoVideoCallActivity.iceServers);
            rTCConfiguration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
            rTCConfiguration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
            rTCConfiguration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
            rTCConfiguration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
            rTCConfiguration.keyType = PeerConnection.KeyType.ECDSA;
            // The observer reports ICE candidates, remote streams and connection state back to the
            // activity; see PeerObserver.
            typeTwoVideoCallActivity.peerConnection = typeTwoVideoCallActivity.peerConnectionFactory.createPeerConnection(rTCConfiguration, new PeerObserver(typeTwoVideoCallActivity, "localPeerCreation"));
            MediaStream createLocalMediaStream = typeTwoVideoCallActivity.peerConnectionFactory.createLocalMediaStream("102");
            createLocalMediaStream.addTrack(typeTwoVideoCallActivity.localAudioTrack);
            createLocalMediaStream.addTrack(typeTwoVideoCallActivity.localVideoTrack);
            typeTwoVideoCallActivity.peerConnection.addStream(createLocalMediaStream);
            // The stream is added before any offer is made, so the offer lists local audio and
            // video. started marks the session so later runs skip this block.
            callSession.started = true;
            if (callSession.initiator) {
                MediaConstraints mediaConstraints = new MediaConstraints();
                typeTwoVideoCallActivity.sdpConstraints = mediaConstraints;
                // Both receive flags ask the remote side to send audio and video back. The
                // constraints are kept on the activity.
                mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                typeTwoVideoCallActivity.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                // Offer creation is asynchronous; LocalOfferObserver applies and sends the result.
                typeTwoVideoCallActivity.peerConnection.createOffer(new LocalOfferObserver(typeTwoVideoCallActivity, "localCreateOffer"), typeTwoVideoCallActivity.sdpConstraints);
            }
        }
    }
}
