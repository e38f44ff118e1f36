/*
 * Resizes the local preview surface on the UI thread: true gives a small corner box, and false
 * makes it fill the parent.
 */
package app.ads;

import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.welsafen.livevideocall.activity.TypeTwoVideoCallActivity;

public final class LocalVideoLayoutRunnable implements Runnable {
    public final TypeTwoVideoCallActivity activity;
    public final boolean visible;

    public LocalVideoLayoutRunnable(TypeTwoVideoCallActivity typeTwoVideoCallActivity, boolean visible) {
        this.activity = typeTwoVideoCallActivity;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TypeTwoVideoCallActivity typeTwoVideoCallActivity = this.activity;
        SurfaceView surfaceView = typeTwoVideoCallActivity.pipRenderer;
        // Nothing happens when the preview surface has not been created yet.
        if (surfaceView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            if (this.visible) {
                // The box is 150 dp tall by 100 dp wide. The margins are raw pixels, since
                // setMargins takes pixels, and END places the box at the trailing edge.
                layoutParams.height = typeTwoVideoCallActivity.dpToPixels(150);
                layoutParams.width = typeTwoVideoCallActivity.dpToPixels(100);
                layoutParams.setMargins(10, 10, 10, 10);
                layoutParams.gravity = Gravity.END;
            } else {
                // A new params object drops the corner margins and gravity set by the other
                // branch.
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            // Setting the params again is what requests a new layout; editing the existing object
            // alone would not redraw the view.
            typeTwoVideoCallActivity.pipRenderer.setLayoutParams(layoutParams);
        }
    }
}
