/*
 * Performs WebRTC's global initialization, which has to precede building a PeerConnectionFactory.
 * It uses the given context, applies the given field-trial string and turns on WebRTC's internal
 * tracer.
 */
package app.videocall.webrtc;

import android.content.Context;

import org.webrtc.PeerConnectionFactory;

public final class InitPeerFactoryRunnable implements Runnable {
  public final String fieldTrials;
  public final Context context;

  @Override
  public final void run() {
    PeerConnectionFactory.initialize(
        PeerConnectionFactory.InitializationOptions
            .builder(context)
            .setFieldTrials(fieldTrials)
            .setEnableInternalTracer(true)
            .createInitializationOptions()
    );
  }

  public InitPeerFactoryRunnable(String fieldTrials, Context context) {
    this.fieldTrials = fieldTrials;
    this.context = context;
  }
}
