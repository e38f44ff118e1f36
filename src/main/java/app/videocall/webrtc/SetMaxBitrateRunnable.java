/*
 * Caps the send bitrate of every encoding on the local video sender. It reads the sender's current
 * RtpParameters, sets maxBitrateBps on each encoding and writes the whole set back. It does
 * nothing while the connection, sender or encodings are not ready.
 */
package app.videocall.webrtc;

import android.util.Log;

import java.util.Iterator;

import org.webrtc.RtpParameters;
import org.webrtc.RtpSender;

public final class SetMaxBitrateRunnable implements Runnable {
  public final PeerConnectionClient client;
  public final Integer bitrate;

  @Override
  public final void run() {
    PeerConnectionClient client = this.client;
    Integer bitrate = this.bitrate;

    if (client.peerConnection == null || client.localVideoSender == null || client.isError) {
      return;
    }

    RtpSender sender = client.localVideoSender;

    if (sender == null) {
      Log.w("PCRTCClient", "Sender is not ready.");
      return;
    }

    RtpParameters parameters = sender.getParameters();

    if (parameters.encodings.size() == 0) {
      Log.w("PCRTCClient", "RtpParameters are not ready.");
      return;
    }

    Iterator<RtpParameters.Encoding> encodingIterator =
            parameters.encodings.iterator();

    while (encodingIterator.hasNext()) {
      RtpParameters.Encoding encoding = encodingIterator.next();

      Integer maxBitrateValue;

      // The requested bitrate is in kbps.
      if (bitrate == null) {
        // A null bitrate clears the cap on each encoding.
        maxBitrateValue = null;
      } else {
        // For example, 1700 kbps becomes 1,700,000 bps. Integer arithmetic wraps for requests
        // above 2147483 kbps.
        maxBitrateValue = bitrate * 1000;
      }

      encoding.maxBitrateBps = maxBitrateValue;
    }

    // Edits to the parameters object take effect only when it is passed back through
    // setParameters.
    client.localVideoSender.setParameters(parameters);
  }

  public SetMaxBitrateRunnable(PeerConnectionClient client,
                               Integer bitrate) {
    this.client = client;
    this.bitrate = bitrate;
  }
}
