// Stand-in for CameraView's preview view (no camera here): a plain FrameLayout whose engine keeps the facing.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.engine.CameraEngine;

public class CameraView extends FrameLayout {
    public final CameraEngine l = new CameraEngine();

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFacing(Facing facing) {
        l.facing = facing;
    }

    // No camera to open or close with the owner's lifecycle.
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void destroy() {
    }
}
