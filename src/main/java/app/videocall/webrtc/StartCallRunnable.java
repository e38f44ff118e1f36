/*
 * Starts a call once connection parameters arrive. It picks a video capturer from the launch
 * intent, then hands that capturer, the activity's call events, remote sinks and parameters to the
 * peer client. It then queues SDP work on PeerConnectionClient.executor. The initiator queues an
 * offer. The other side queues the received offer, an answer and any ICE candidates that came with
 * the parameters. Capturer failures are reported on the UI thread through ReportErrorRunnable but
 * do not stop the method, so the peer client can receive a null capturer.
 */
package app.videocall.webrtc;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import java.io.IOException;
import java.util.List;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.FileVideoCapturer;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;

import signaling.ConnectionParams;

public class StartCallRunnable implements Runnable {

    public final OnTalkVideoCallActivity activity;
    public final ConnectionParams connectionParams;

    public StartCallRunnable(OnTalkVideoCallActivity activity,
                             ConnectionParams connectionParams) {
        this.activity = activity;
        this.connectionParams = connectionParams;
    }

    @Override
    public void run() {
        final OnTalkVideoCallActivity activity = this.activity;
        final ConnectionParams connectionParams = this.connectionParams;

        System.currentTimeMillis();
        activity.connectionParams = connectionParams;

        String stringExtra = activity.getIntent()
                .getStringExtra("com.welsafen.livevideocall.VIDEO_FILE_AS_CAMERA");

        VideoCapturer videoCapturer;

        // A video file path in the intent replaces the camera as the video source. If the file
        // cannot be opened, an error is reported and the capturer stays null.
        if (stringExtra != null) {
            try {
                videoCapturer = new FileVideoCapturer(stringExtra);
            } catch (IOException e) {
                activity.runOnUiThread(
                        new ReportErrorRunnable(
                                activity,
                                "Failed to open video file for emulated camera"
                        )
                );
                videoCapturer = null;
            }
        } else {

            // Camera2 is used only when the device supports it and the intent does not turn it
            // off; the CAMERA2 extra defaults to true.
            boolean useCamera2 =
                    Camera2Enumerator.isSupported(activity)
                            && activity.getIntent()
                            .getBooleanExtra(
                                    "com.welsafen.livevideocall.CAMERA2",
                                    true
                            );

            if (useCamera2) {

                // The Camera2 path requires CAPTURETOTEXTURE to be true. If it is false or absent,
                // an error is reported and no capturer is created.
                if (activity.getIntent()
                        .getBooleanExtra(
                                "com.welsafen.livevideocall.CAPTURETOTEXTURE",
                                false
                        )) {

                    Logging.d("VideoCallActivity", "Creating capturer using camera2 API.");

                    videoCapturer = activity.createCameraCapturer(
                            new Camera2Enumerator(activity)
                    );

                    if (videoCapturer == null) {
                        activity.runOnUiThread(
                                new ReportErrorRunnable(
                                        activity,
                                        "Failed to open camera"
                                )
                        );
                    }

                } else {
                    activity.runOnUiThread(
                            new ReportErrorRunnable(
                                    activity,
                                    "camera2_texture_only_error"
                            )
                    );
                    videoCapturer = null;
                }

            } else {

                Logging.d("VideoCallActivity", "Creating capturer using camera1 API.");

                // Camera1 takes the texture flag directly, and the flag defaults to false.
                boolean captureToTexture =
                        activity.getIntent()
                                .getBooleanExtra(
                                        "com.welsafen.livevideocall.CAPTURETOTEXTURE",
                                        false
                                );

                videoCapturer = activity.createCameraCapturer(
                        new Camera1Enumerator(captureToTexture)
                );

                if (videoCapturer == null) {
                    activity.runOnUiThread(
                            new ReportErrorRunnable(
                                    activity,
                                    "Failed to open camera"
                            )
                    );
                }
            }
        }

        // These values are read back from the activity; params is the connectionParams stored at
        // the top of this method.
        final PeerConnectionClient peerClient = activity.peerClient;
        final OnTalkVideoCallActivity.CallEvents callEvents = activity.callEvents;
        final List<VideoSink> remoteRenderers = activity.remoteSinks;
        final ConnectionParams params = activity.connectionParams;

        // Without peer connection parameters no peer connection is created.
        if (peerClient.peerConnectionParameters != null) {
            peerClient.callEvents = callEvents;
            peerClient.remoteSinks = remoteRenderers;
            peerClient.videoCapturer = videoCapturer;
            peerClient.connectionParams = params;

            // Capture is started on the executor only when peer connection parameters exist, but
            // the offer and answer tasks below are queued either way.
            PeerConnectionClient.executor.execute(
                    new StartCaptureRunnable(peerClient)
            );
        }

        if (connectionParams.initiator) {

            // The initiator queues only the offer here.
            PeerConnectionClient.executor.execute(
                    new CreateOfferRunnable(peerClient)
            );

        } else {

            SessionDescription remoteDescription = connectionParams.offerSdp;
            if (remoteDescription != null) {

                // The remote offer task is queued before the answer task, because an answer can
                // only be created once the remote offer is set.
                PeerConnectionClient.executor.execute(
                        new SetRemoteSdpRunnable(
                                peerClient,
                                remoteDescription
                        )
                );

                PeerConnectionClient.executor.execute(
                        new CreateAnswerRunnable(peerClient)
                );
            }

            // Candidates that arrived with the parameters are queued one task each, after the
            // answer. A null list queues nothing.
            List<IceCandidate> pendingCandidates = connectionParams.iceCandidates;
            if (pendingCandidates != null) {
                for (IceCandidate candidate : pendingCandidates) {

                    PeerConnectionClient.executor.execute(
                            new AddIceCandidateRunnable(
                                    peerClient,
                                    candidate
                            )
                    );
                }
            }
        }


    }
}
