package com.tormevex.app.client.trtc;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Tells the view's beauty renderer how the device is held (0, 90, 180 or 270 degrees), from the
 * accelerometer, while the camera is on.
 */
class SensorEventHandler implements SensorEventListener {
    final TRTCVideoRoomView view;

    SensorEventHandler(TRTCVideoRoomView view) {
        this.view = view;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        int orientation;
        if (Math.abs(x) > Math.abs(y)) {
            orientation = x > 0 ? 90 : 270;
        } else {
            orientation = y > 0 ? 0 : 180;
        }
        if (view.beautyManager != null) {
            view.beautyManager.onDeviceOrientationChanged(orientation);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
