package app.call.webrtc;

import android.util.Log;

import app.ads.EndCallRunnable;
import app.ads.HandleOfferRunnable;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

/**
 * The signaling room of a call of type 2 (socket.io): joins roomId, starts the call once both
 * members are in, and relays descriptions, candidates, the camera note and the peer's leaving.
 */
public class CallSession {
    /**
     * The call screen the session reports to.
     */
    public interface CallHost {
        void onRemoteIceCandidate(JSONObject jsonResponse);

        void setRemoteDescription(JSONObject jsonResponse);

        void createOffer();

        void runOnUiThread(Runnable action);
    }

    private static final String TAG = "CallSession";
    public boolean started, ready, initiator;
    public String roomId;
    public Socket socket;

    /**
     * Connects to the signaling server and joins roomId. socket.io calls back on its own thread, so
     * UI work is posted with runOnUiThread.
     */
    public void init(CallHost callHost) {
        TypeTwoVideoCallActivity activity = (TypeTwoVideoCallActivity) callHost;
        try {
            socket = IO.socket(Constant.getSocketUrl());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }
        socket.on("created", args -> initiator = true);
        socket.on("joined", args -> initiator = false);
        socket.on("ready", args -> {
            // Both members are in the room: the call starts (the initiator sends the offer).
            ready = true;
            callHost.createOffer();
        });
        socket.on("bye", args -> callHost.runOnUiThread(new EndCallRunnable(activity)));
        socket.on("message", args -> {
            if (!(args[0] instanceof JSONObject)) {
                return;
            }
            JSONObject json = (JSONObject) args[0];
            String type = json.optString("type");
            Log.d(TAG, "message: " + type);
            if (type.equals("offer")) {
                callHost.runOnUiThread(new HandleOfferRunnable(activity, json));
            } else if (type.equals("answer")) {
                callHost.setRemoteDescription(json);
            } else if (type.equals("candidate")) {
                callHost.onRemoteIceCandidate(json);
            } else if (type.equals("camera")) {
                // The peer switched cameras: its video is mirrored only from a front camera.
                boolean front = json.optBoolean("front");
                callHost.runOnUiThread(() -> {
                    if (activity.fullscreenRenderer != null) {
                        activity.fullscreenRenderer.setMirror(front);
                    }
                });
            }
        });
        socket.connect();
        socket.emit("create or join", roomId);
    }

    public void setLocalSdp(SessionDescription sdp) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", sdp.type.canonicalForm());
            json.put("sdp", sdp.description);
            socket.emit("message", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the peer which camera is now on.
     */
    public void sendCameraSwitch(boolean frontCamera) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "camera");
            json.put("front", frontCamera);
            socket.emit("message", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the room and disconnects. Nothing to do when init never ran.
     */
    public void close() {
        if (socket == null) {
            return;
        }
        socket.emit("bye", roomId);
        socket.disconnect();
        socket.off();
    }
}
