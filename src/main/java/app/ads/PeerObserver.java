/*
 * Receives peer connection events for the call activity. Remote streams are shown on the
 * full-screen renderer, a lost or failed ICE link ends the call, and each local ICE candidate is
 * sent to the other side as a JSON message over the signalling socket. Work that touches the
 * activity's views is moved to the UI thread.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import app.call.webrtc.LoggingPeerObserver;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.MyApplication;
import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.VideoTrack;

public class PeerObserver extends LoggingPeerObserver {
    public final TypeTwoVideoCallActivity activity;

    @Override // app.call.webrtc.LoggingPeerObserver, org.webrtc.PeerConnection.Observer
    public void onAddStream(MediaStream mediaStream) {
        // WebRTC calls these methods on its own thread, so rendering is handed to AddSinkRunnable
        // through runOnUiThread.
        Log.d(this.tag, "onAddStream() called with: mediaStream = [" + mediaStream + "]");
        TypeTwoVideoCallActivity typeTwoVideoCallActivity = this.activity;
        // Only the first video track is shown. A stream with no video track shows nothing.
        if (mediaStream.videoTracks.isEmpty()) {
            return;
        }
        VideoTrack videoTrack = mediaStream.videoTracks.get(0);
        typeTwoVideoCallActivity.runOnUiThread(new AddSinkRunnable(typeTwoVideoCallActivity, videoTrack));
    }

    @Override // app.call.webrtc.LoggingPeerObserver, org.webrtc.PeerConnection.Observer
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d(this.tag, "onIceConnectionChange() called with: iceConnectionState = [" + iceConnectionState + "]");
        // DISCONNECTED and FAILED hang up. CLOSED comes only after hangUp's own close().
        if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED
                || iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
            TypeTwoVideoCallActivity typeTwoVideoCallActivity = this.activity;
            // Hanging up is queued on the UI thread for the same reason as the sink.
            typeTwoVideoCallActivity.runOnUiThread(new HangUpRunnable(typeTwoVideoCallActivity));
        }
    }

    public PeerObserver(TypeTwoVideoCallActivity typeTwoVideoCallActivity, String str) {
        super(str);
        this.activity = typeTwoVideoCallActivity;
    }

    @Override // app.call.webrtc.LoggingPeerObserver, org.webrtc.PeerConnection.Observer
    public void onIceCandidate(IceCandidate iceCandidate) {
        Log.d(this.tag, "onIceCandidate() called with: iceCandidate = [" + iceCandidate + "]");
        try {
            // In the message, "label" is the m-line index, "id" the media id and "candidate" the
            // candidate line. Rebuilding an IceCandidate takes exactly these three values.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("type", "candidate");
            jSONObject.put("label", iceCandidate.sdpMLineIndex);
            jSONObject.put("id", iceCandidate.sdpMid);
            jSONObject.put("candidate", iceCandidate.sdp);
            // The nickname comes from shared preferences and falls back to "No Name" when none is
            // saved.
            jSONObject.put("nikename", MyApplication.instance.getSharedPreferences(Constant.preferencesName, Context.MODE_PRIVATE).getString(Constant.nameKey, "No Name"));
            jSONObject.put("device_id", Constant.getDeviceId(null));
            // Candidates are sent one at a time, as soon as each is found. Any exception while
            // building or sending is printed, and that candidate is not sent.
            this.activity.signallingClient.socket.emit("message", jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
