// Stand-in for CameraView's camera engine (no camera here): never busy taking a picture or a video; keeps the facing.
package com.otaliastudios.cameraview.engine;

import com.otaliastudios.cameraview.controls.Facing;

public class CameraEngine {
    public Facing facing = Facing.BACK;

    // Taking a picture.
    public boolean M() {
        return false;
    }

    // Taking a video.
    public boolean N() {
        return false;
    }

    public Facing k() {
        return facing;
    }
}
