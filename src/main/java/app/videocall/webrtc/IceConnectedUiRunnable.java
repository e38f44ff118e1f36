package app.videocall.webrtc;

import com.welsafen.livevideocall.vidcall.OnTalkVideoCallActivity;

import java.util.Timer;

/**
 * Marks the call connected, starts the call timer and asks once for the connection's stats.
 */
public final class IceConnectedUiRunnable implements Runnable {
  public final OnTalkVideoCallActivity activity;

  @Override
  public final void run() {
    // A finishing activity gets no timer, so no tick runs after it closes.
    if (activity.isFinishing()) {
      return;
    }
    activity.connected = true;
    activity.callTimer = new Timer();
    // A delay of 0 and a period of 1000 ms: the first tick runs at once, then once a second.
    activity.callTimer.schedule(new CallTimerTask(activity), 0, 1000);

    PeerConnectionClient client = activity.peerClient;
    if (client.peerConnection != null) {
      // A null track asks for stats of the whole connection rather than of one track.
      client.peerConnection.getStats(new StatsListener(client), null);
    }
  }

  public IceConnectedUiRunnable(OnTalkVideoCallActivity activity) {
    this.activity = activity;
  }
}
