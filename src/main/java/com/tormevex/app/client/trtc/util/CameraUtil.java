package com.tormevex.app.client.trtc.util;

import android.hardware.Camera;

/**
 * The orientation of the camera that faces the given way (1 front, 0 back), or 0 when there is none.
 */
public class CameraUtil {
    public static int getCameraOption(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == (facing == 1)) {
                return info.orientation;
            }
        }
        return 0;
    }
}
