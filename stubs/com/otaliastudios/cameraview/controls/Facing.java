// Stand-in for cameraview controls.Facing.
package com.otaliastudios.cameraview.controls;

public enum Facing {
    BACK, FRONT
}
