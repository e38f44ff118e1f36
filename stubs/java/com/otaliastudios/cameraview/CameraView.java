// Stand-in for CameraView's preview view (no camera here): a plain FrameLayout that keeps the facing
// and is never busy taking a picture or a video.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;

public class CameraView extends FrameLayout {
    private Facing facing = Facing.BACK;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isTakingPicture() {
        return false;
    }

    public boolean isTakingVideo() {
        return false;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    // No camera to open or close with the owner's lifecycle.
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void destroy() {
    }
}
