/*
 * Builds the client's audio device module and then its peer connection factory, and stores the
 * factory on the client. StartCaptureRunnable returns early while factory is null, so this must be
 * queued ahead of it on the same executor.
 */
package app.videocall.webrtc;

import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * Builds the client's factory; audio errors go to reportError through the two listeners.
 */
public final class CreateFactoryRunnable implements Runnable {
  public final PeerConnectionClient client;
  public final PeerConnectionFactory.Options options;

  @Override
  public final void run() {
    PeerConnectionClient client = this.client;
    PeerConnectionClient.PeerConnectionParameters params = client.peerConnectionParameters;

    // The hardware echo canceller and noise suppressor stay on unless the parameters disable them:
    // a false disableBuiltInAEC enables the hardware canceller.
    AudioDeviceModule adm = JavaAudioDeviceModule.builder(client.appContext)
        .setUseHardwareAcousticEchoCanceler(!params.disableBuiltInAEC)
        .setUseHardwareNoiseSuppressor(!params.disableBuiltInNS)
        .setAudioRecordErrorCallback(new AudioRecordErrorListener(client))
        .setAudioTrackErrorCallback(new AudioTrackErrorListener(client))
        .createAudioDeviceModule();

    // Encoder and decoder share the client's EGL context. The two true flags enable the Intel VP8
    // encoder and H.264 High Profile in the default encoder factory.
    client.factory = PeerConnectionFactory.builder()
        .setOptions(options)
        .setAudioDeviceModule(adm)
        .setVideoEncoderFactory(
            new DefaultVideoEncoderFactory(client.eglBase.getEglBaseContext(), true, true))
        .setVideoDecoderFactory(new DefaultVideoDecoderFactory(client.eglBase.getEglBaseContext()))
        .createPeerConnectionFactory();
  }

  public CreateFactoryRunnable(PeerConnectionClient client, PeerConnectionFactory.Options options) {
    this.client = client;
    this.options = options;
  }
}
