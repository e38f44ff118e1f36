/*
 * Holds one call's WebRTC state in public fields that the separate runnables read and write, and
 * queues each step on a shared executor so steps run in the order they are submitted. The
 * constructor builds the field-trial string and queues factory setup. SdpObserver stores a created
 * description and queues applying it, queues a check after each successful set, and routes
 * failures to reportError. PeerObserver moves candidate and ICE-state events onto the executor and
 * attaches remote video to the sinks. reportError sets isError, after which the guarded steps stop
 * doing work.
 */
package app.videocall.webrtc;

import android.content.Context;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpSender;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

import signaling.ConnectionParams;

/**
 * One call's peer connection. Every step runs on the single executor thread; the engine's results
 * come back through SdpObserver and PeerObserver, and reach the activity on its UI thread.
 */
public class PeerConnectionClient {

    /**
     * Static, so every client in the process shares this one thread; tasks run one at a time in
     * submission order, so a step queued after another sees that step's effects.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context appContext;
    public final EglBase eglBase;
    public final PeerConnectionParameters peerConnectionParameters;
    public final CallEventHandler eventHandler;
    /**
     * Created together with the client, so every create or set of a description reports back to
     * this one observer.
     */
    public final SdpObserver sdpObserver = new SdpObserver(this);
    public PeerConnectionFactory factory;
    public PeerConnection peerConnection;
    public MediaConstraints sdpMediaConstraints;
    public SessionDescription localSdp;
    public RtpSender localVideoSender;
    public VideoCapturer videoCapturer;
    public boolean videoCapturerStopped;
    /**
     * Set only by reportError and never cleared here; guarded steps skip their work while it is
     * true.
     */
    public boolean isError;
    public boolean isInitiator;
    public OnTalkVideoCallActivity.CallEvents callEvents;
    public List<VideoSink> remoteSinks;
    public ConnectionParams connectionParams;
    // Remote candidates wait here until both descriptions are set; null once drained.
    public List<IceCandidate> queuedRemoteCandidates;

    public PeerConnectionClient(Context appContext, EglBase eglBase,
                                PeerConnectionParameters peerConnectionParameters,
                                CallEventHandler eventHandler) {
        this.appContext = appContext;
        this.eglBase = eglBase;
        this.peerConnectionParameters = peerConnectionParameters;
        this.eventHandler = eventHandler;
        // Field trials are concatenated "Name/Value/" pairs. With both flags on, the string holds
        // the two FlexFEC pairs followed by the resampling pair; with neither flag it stays empty.
        String fieldTrials = "";
        if (peerConnectionParameters.flexfecEnabled) {
            fieldTrials += "WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/";
        }
        if (peerConnectionParameters.disableWebRtcAGCAndHPF) {
            fieldTrials += "WebRTC-Audio-MinimizeResamplingOnMobile/Enabled/";
        }
        // Queued from the constructor, so it runs before any step the caller queues after
        // construction.
        executor.execute(new InitPeerFactoryRunnable(fieldTrials, appContext));
    }

    /** Only the first error is passed on, to the activity's UI thread. */
    public static void reportError(PeerConnectionClient client, String message) {
        if (!client.isError) {
            client.isError = true;
            // The cast requires eventHandler to be an OnTalkVideoCallActivity; any other
            // CallEventHandler throws ClassCastException here.
            OnTalkVideoCallActivity activity = (OnTalkVideoCallActivity) client.eventHandler;
            activity.runOnUiThread(new ReportErrorRunnable(activity, message));
        }
    }

    /**
     * Adds the queued remote candidates in arrival order, then sets the list to null, which
     * switches AddIceCandidateRunnable to adding candidates directly. A second call does nothing.
     * peerConnection must be non-null while the list holds entries.
     */
    public void drainCandidates() {
        if (queuedRemoteCandidates != null) {
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    /** The call settings, from the extras the main screen passes. */
    public static class PeerConnectionParameters {
        /**
         * A width, height or fps of 0 means the setting was not given; StartCaptureRunnable then
         * uses 1280, 720 or 30.
         */
        public int videoWidth;
        public int videoHeight;
        public int videoFps;
        /**
         * Only a value above 0 leads SessionDescriptionOnUiRunnable to queue a bitrate cap.
         */
        public int videoMaxBitrate;
        public String videoCodec;
        public boolean videoCodecHwAcceleration;
        public boolean captureToTexture;
        public boolean flexfecEnabled;
        public boolean noAudioProcessing;
        public boolean useOpenSLES;
        public boolean disableBuiltInAEC;
        public boolean disableBuiltInNS;
        public boolean disableWebRtcAGCAndHPF;
        public int audioStartBitrate;
        public String audioCodec;
    }

    /** What the peer client reports to; the activity, reached on its UI thread. */
    public interface CallEventHandler {
    }

    public static class SdpObserver implements org.webrtc.SdpObserver {
        public final PeerConnectionClient peerClient;

        public SdpObserver(PeerConnectionClient peerClient) {
            this.peerClient = peerClient;
        }

        @Override
        public void onCreateSuccess(SessionDescription description) {
            // The description is kept before it is applied, and setting it is queued so it runs in
            // order with the other executor steps.
            peerClient.localSdp = description;
            executor.execute(new SetLocalDescriptionRunnable(this, description));
        }

        @Override
        public void onSetSuccess() {
            // Called after either a local or a remote description is set successfully;
            // CheckDescriptionRunnable decides what follows.
            executor.execute(new CheckDescriptionRunnable(this));
        }

        @Override
        public void onCreateFailure(String error) {
            reportError(peerClient, "createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            reportError(peerClient, "setSDP error: " + error);
        }
    }

    public static class PeerObserver implements PeerConnection.Observer {
        public final PeerConnectionClient peerClient;

        public PeerObserver(PeerConnectionClient peerClient) {
            this.peerClient = peerClient;
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // Observer callbacks arrive on a thread of the engine; each one is re-queued so it
            // runs in order with the executor's other steps.
            executor.execute(new IceCandidateRunnable(this, candidate));
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            executor.execute(new IceCandidatesRunnable(this, candidates));
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            executor.execute(new IceConnectionStateRunnable(this, state));
        }

        @Override
        public void onAddStream(MediaStream stream) {
            // The remote video is shown in every remote sink.
            if (stream.videoTracks.size() == 1) {
                // Only a stream with exactly one video track is attached: with zero or two tracks,
                // no sink receives video. remoteSinks must be non-null when this runs.
                VideoTrack track = stream.videoTracks.get(0);
                for (VideoSink sink : peerClient.remoteSinks) {
                    track.addSink(sink);
                }
            }
        }

        /**
         * The remaining callbacks are deliberately ignored.
         */
        @Override
        public void onSignalingChange(PeerConnection.SignalingState state) {
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState state) {
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
        }

        @Override
        public void onDataChannel(DataChannel channel) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }
    }
}
