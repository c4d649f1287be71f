package com.tormevex.app.client.logging;

import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;

import java.util.List;

public
class CameraHelper
{

    /** Tag for logging */
    private static final String TAG = "h";
    /**
     * Set to true to enable debugging output.
     */
    private static final boolean DEBUG = false;

    public static int getCameraOrientation(int cameraId)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    public static int setCameraDisplayOrientation(int cameraId, Camera camera, int rotation)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // 旋转角度
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int rawR = (info.orientation + degrees) % 360;
            result = (360 - rawR) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
        return result;
    }

    /**
     * Attempts to enable continuous-video focus mode.
     * <p/>
     * Continuous video focus is only set when the camera reports it as supported.
     */
    public static void enableContinuousVideoFocus(Camera.Parameters parameters)
    {
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
    }

    /**
     * Attempts to find a preview size that matches the provided width and height (which
     * specify the dimensions of the encoded video).  If it fails to find a match it just
     * uses the default preview size for video.
     */
    public static int[] choosePreviewSize(Camera.Parameters parms, int width, int height)
    {
        Camera.Size ppsfv = parms.getPreferredPreviewSizeForVideo();

        for (Camera.Size size : parms.getSupportedPreviewSizes()) {
            if (size.width == width && size.height == height) {
                parms.setPreviewSize(width, height);
                return new int[]{width, height};
            }
        }
        Log.e(TAG, "Unable to set preview size to " + width + "x" + height);

        if (ppsfv != null) {
            parms.setPreviewSize(ppsfv.width, ppsfv.height);
            return new int[]{ppsfv.width, ppsfv.height};
        } else {
            return new int[]{0, 0};
        }
    }

    /**
     * Attempts to find the preview mFps range that best matches the provided 1000x mFps.
     * <p>
     * This is of course limited by the camera's minimum and maximum capabilities.
     */
    public static void setBestPreviewFpsRange(Camera.Parameters params, float fps)
    {
        int thousandsFromFps = (int) (1000 * fps);

        List<int[]> fpsRanges = params.getSupportedPreviewFpsRange();
        int[] bestRange = fpsRanges.get(0);

        // from bigger options find a nearest one
        for (int i = 0; i < fpsRanges.size(); i++) {
            int[] range = fpsRanges.get(i);
            if (Math.abs(range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] - thousandsFromFps) < Math.abs
                    (bestRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] - thousandsFromFps) ||
                    Math.abs((range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] - thousandsFromFps)) == Math
                            .abs((bestRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] - thousandsFromFps)) &&
                            bestRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX] < range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX]) {
                bestRange = range;
            }

        }
        params.setPreviewFpsRange(bestRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                bestRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
    }

    /**
     * Mirrors a NV21(YUV420SP) image horizontally in place: every luma row is reversed,
     * and every chroma row is reversed in V/U pairs.
     */
    static public void rotateYuv420Sp180(byte[] input, int width, int height)
    {
        int y = 0;
        int row = 0;
        byte tmp;
        while (row < height) {
            int left = row * width;
            row++;
            int right = row * width - 1;
            for (; left < right; left++, right--) {
                tmp = input[left];
                input[left] = input[right];
                input[right] = tmp;
            }
        }

        int frameSize = width * height;
        while (y < height / 2) {
            int left = y * width;
            y++;
            int right = y * width - 2;
            for (; left < right; left += 2, right -= 2) {
                int leftIndex = left + frameSize;
                int rightIndex = right + frameSize;
                tmp = input[leftIndex];
                input[leftIndex] = input[rightIndex];
                input[rightIndex] = tmp;
                tmp = input[leftIndex + 1];
                input[leftIndex + 1] = input[rightIndex + 1];
                input[rightIndex + 1] = tmp;
            }
        }
    }
}
