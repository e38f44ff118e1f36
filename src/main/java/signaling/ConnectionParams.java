package signaling;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * What the signaling room tells a peer when the call can start: whether it makes the offer, and
 * an offer and candidates that came with the room (null when none did).
 */
public class ConnectionParams {

    public final boolean initiator;
    public final SessionDescription offerSdp;
    public final List<IceCandidate> iceCandidates;

    public ConnectionParams(boolean initiator, SessionDescription offerSdp,
                            List<IceCandidate> iceCandidates) {
        this.initiator = initiator;
        this.offerSdp = offerSdp;
        this.iceCandidates = iceCandidates;
    }
}
