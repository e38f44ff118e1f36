// Stand-in for WebRTC's SurfaceViewRenderer (no GL here): a plain SurfaceView that draws nothing
// and remembers its mirror setting.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
  private boolean mirror;

  public SurfaceViewRenderer(Context context) {
    super(context);
  }

  public SurfaceViewRenderer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
  }

  public void release() {
  }

  public void setMirror(boolean mirror) {
    this.mirror = mirror;
  }

  public void setScalingType(RendererCommon.ScalingType scalingType) {
  }

  public void setEnableHardwareScaler(boolean enabled) {
  }

  @Override
  public void onFrame(VideoFrame frame) {
  }
}
