/*
 * Wraps a socket.io connection for a two-party call room. connectToRoom creates the socket,
 * registers one listener per named event that posts the event's first argument to onEvent on the
 * main looper, connects, and emits the join request. onEvent records from "created" or "joined"
 * whether this side came first and reports that role on "ready". onMessage turns "message"
 * payloads into remote candidates, removals or descriptions, and the send methods emit the same
 * JSON shapes to the peer. The send methods and disconnect use socket, so connectToRoom must run
 * first.
 */
package signaling;

import android.os.Handler;
import android.os.Looper;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * Joins one socket.io room ("create or join"). The first member is the initiator; once both are in
 * ("ready") the call starts. SDP and candidates travel as "message" objects to the other member;
 * "bye" closes the room. Every event reaches the listener on the main thread.
 */
public class SignalingClient {

    public interface SignalingEvents {
        void onConnectedToRoom(ConnectionParams params);

        void onRemoteDescription(SessionDescription sdp);

        void onRemoteIceCandidate(IceCandidate candidate);

        void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

        void onChannelClose();

        void onChannelError(String description);
    }

    public final String url;
    public final String roomId;
    public final boolean loopback;
    /**
     * Socket callbacks are posted through this handler so that listener code runs on the main
     * thread and can touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Socket socket;
    public SignalingEvents events;
    /**
     * Set by "created" or "joined" and read when "ready" arrives.
     */
    public boolean initiator;

    public SignalingClient(String url, String roomId, boolean loopback) {
        this.url = url;
        this.roomId = roomId;
        this.loopback = loopback;
    }

    public void connectToRoom(SignalingEvents events) {
        this.events = events;
        try {
            socket = IO.socket(url);
        } catch (URISyntaxException e) {
            // A malformed URL goes through the same error callback; socket stays null and no
            // listener is registered.
            events.onChannelError("Signaling URL error: " + e.getMessage());
            return;
        }
        // The connect error name is not matched in onEvent's switch, so it goes to the default
        // branch like "full".
        for (String event : new String[]{"created", "joined", "full", "ready", "message", "bye",
                Socket.EVENT_CONNECT_ERROR}) {
            listen(event);
        }
        socket.connect();
        // Sent once the socket connects.
        socket.emit("create or join", roomId);
    }

    private void listen(final String event) {
        socket.on(event, new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first argument is kept; an event sent with none, such as
                        // "ready", passes null.
                        onEvent(event, args.length > 0 ? args[0] : null);
                    }
                });
            }
        });
    }

    void onEvent(String event, Object arg) {
        // Events still queued after disconnect() are dropped.
        if (events == null) {
            return;
        }
        switch (event) {
            case "created":
                initiator = true;
                break;
            case "joined":
                initiator = false;
                break;
            case "ready":
                // The room supplies no offer or candidates, so both are null and only the role is
                // passed on.
                events.onConnectedToRoom(new ConnectionParams(initiator, null, null));
                break;
            case "message":
                // The payload must be a JSONObject, which is what the send methods emit.
                onMessage((JSONObject) arg);
                break;
            case "bye":
                events.onChannelClose();
                break;
            default:
                // "full" or a connection error.
                events.onChannelError(event + ": " + arg);
                break;
        }
    }

    void onMessage(JSONObject json) {
        try {
            String type = json.getString("type");
            // A message of any other type is ignored without a callback.
            if (type.equals("candidate")) {
                events.onRemoteIceCandidate(toCandidate(json));
            } else if (type.equals("remove-candidates")) {
                JSONArray array = json.getJSONArray("candidates");
                // An empty array still gives a callback, with a zero-length candidate array.
                IceCandidate[] candidates = new IceCandidate[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    candidates[i] = toCandidate(array.getJSONObject(i));
                }
                events.onRemoteIceCandidatesRemoved(candidates);
            } else if (type.equals("offer") || type.equals("answer")) {
                // fromCanonicalForm maps the lowercase type string, e.g. "answer", to the
                // SessionDescription enum.
                events.onRemoteDescription(new SessionDescription(
                        SessionDescription.Type.fromCanonicalForm(type), json.getString("sdp")));
            }
        } catch (JSONException e) {
            // A missing key or wrong value type is reported as a channel error instead of being
            // thrown.
            events.onChannelError("Signaling message error: " + e.getMessage());
        }
    }

    public void sendSdp(SessionDescription sdp) {
        try {
            JSONObject json = new JSONObject();
            // The canonical form is lowercase, e.g. "offer", which matches what onMessage accepts
            // on the other side.
            json.put("type", sdp.type.canonicalForm());
            json.put("sdp", sdp.description);
            socket.emit("message", json);
        } catch (JSONException e) {
            // Send failures are only printed; the listener hears nothing of them.
            e.printStackTrace();
        }
    }

    public void sendLocalIceCandidate(IceCandidate candidate) {
        try {
            socket.emit("message", toJson(candidate));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendLocalIceCandidateRemovals(IceCandidate[] candidates) {
        try {
            JSONArray array = new JSONArray();
            for (IceCandidate candidate : candidates) {
                array.put(toJson(candidate));
            }
            JSONObject json = new JSONObject();
            json.put("type", "remove-candidates");
            json.put("candidates", array);
            socket.emit("message", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Leaves the room; the server tells the other member "bye". */
    public void disconnect() {
        // Cleared first, so events that were posted but have not yet run are ignored by onEvent.
        events = null;
        if (socket != null) {
            socket.emit("bye", roomId);
            socket.disconnect();
            // off() with no arguments removes every listener that connectToRoom registered.
            socket.off();
        }
    }

    static JSONObject toJson(IceCandidate candidate) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", "candidate");
        // The keys match toCandidate, so a candidate with mid "0" and index 0 becomes
        // {"type":"candidate","label":0,"id":"0","candidate":...} and reads back the same.
        json.put("label", candidate.sdpMLineIndex);
        json.put("id", candidate.sdpMid);
        json.put("candidate", candidate.sdp);
        return json;
    }

    static IceCandidate toCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }
}
