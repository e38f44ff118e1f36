// Stand-in for CameraView's Facing control: which camera the preview uses.
package com.otaliastudios.cameraview.controls;

public enum Facing {
    BACK, FRONT
}
