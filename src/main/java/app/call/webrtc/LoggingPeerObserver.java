/*
 * Implements each callback of the WebRTC peer connection observer by writing one debug log line
 * that names the callback and its arguments under the caller's tag. No callback changes state,
 * calls back into the connection or throws, so the class can serve as a base whose subclasses
 * override only the callbacks they act on and inherit logging for the rest.
 */
package app.call.webrtc;

import android.util.Log;

import java.util.Arrays;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

/**
 * A PeerConnection.Observer that only logs each callback under its tag; subclasses add what they
 * need.
 */
public class LoggingPeerObserver implements PeerConnection.Observer {
    /**
     * Given by the caller so that log lines from several observers can be told apart; it is fixed
     * once the observer is built.
     */
    public final String tag;

    public LoggingPeerObserver(String tag) {
        this.tag = tag;
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        // Enum states print their constant names through string concatenation.
        Log.d(tag, "onSignalingChange() called with: signalingState = [" + signalingState + "]");
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d(tag, "onIceConnectionChange() called with: iceConnectionState = [" + iceConnectionState + "]");
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        Log.d(tag, "onConnectionChange() called with: newState = [" + newState + "]");
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        Log.d(tag, "onIceConnectionReceivingChange() called with: receiving = [" + receiving + "]");
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Log.d(tag, "onIceGatheringChange() called with: iceGatheringState = [" + iceGatheringState + "]");
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Log.d(tag, "onIceCandidate() called with: iceCandidate = [" + iceCandidate + "]");
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        // Arrays.toString prints each candidate rather than the array's identity; a null array
        // logs as "null" and an empty one as "[]".
        Log.d(tag, "onIceCandidatesRemoved() called with: iceCandidates = " + Arrays.toString(iceCandidates));
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d(tag, "onAddStream() called with: mediaStream = [" + mediaStream + "]");
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        Log.d(tag, "onRemoveStream() called with: mediaStream = [" + mediaStream + "]");
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        Log.d(tag, "onDataChannel() called with: dataChannel = [" + dataChannel + "]");
    }

    @Override
    public void onRenegotiationNeeded() {
        Log.d(tag, "onRenegotiationNeeded() called");
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        // Both arguments are logged: the receiver through its own toString, the stream array
        // element by element through Arrays.toString.
        Log.d(tag, "onAddTrack() called with: rtpReceiver = [" + rtpReceiver + "], mediaStreams = " + Arrays.toString(mediaStreams));
    }
}
