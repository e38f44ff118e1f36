/*
 * Acts as the StatsObserver for the peer client's statistics requests, completing each request
 * without acting on the result.
 */
package app.videocall.webrtc;

import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;

public class StatsListener implements StatsObserver {

    public final PeerConnectionClient client;

    public StatsListener(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onComplete(StatsReport[] statsReport) {
        // Stats reports are ignored.
    }
}
