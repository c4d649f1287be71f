/*
 * Detects shakes by turning accelerometer readings into events. The caller starts it with a
 * Context, and it registers for the default accelerometer at game rate. Each reading whose
 * magnitude passes the threshold, arriving at least half a second after the last one that did,
 * calls the listener. stop unregisters it.
 */
package com.tormevex.app.client.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells a shake from the accelerometer: a reading well past gravity, at most one every half second.
 */
public class ShakeDetector implements SensorEventListener {
    /**
     * Equal to 2.5 × 9.80665 ≈ 24.5 m/s². A device at rest reads about 9.8, so only strong jolts
     * pass.
     */
    private static final float SHAKE_ACCELERATION = 2.5f * SensorManager.GRAVITY_EARTH;
    /**
     * 500 ms in nanoseconds, the unit of SensorEvent.timestamp.
     */
    private static final long MIN_INTERVAL_NS = 500_000_000L;

    public interface ShakeListener {
        void onShake();
    }

    private final ShakeListener listener;
    private SensorManager sensorManager;
    /**
     * Starting at half of Long.MIN_VALUE keeps timestamp minus lastShake from overflowing, so the
     * first strong reading always counts. Starting at Long.MIN_VALUE itself would wrap the
     * difference to a negative number.
     */
    private long lastShake = Long.MIN_VALUE / 2;

    public ShakeDetector(ShakeListener listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // On a device without an accelerometer nothing is registered, and no shake is ever
        // reported.
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        // Clearing the manager makes a second stop a no-op.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Uses the vector magnitude, which ignores direction. For example, (20, 15, 0) gives 25
        // and counts, while (20, 10, 9.8) gives about 24.4 and does not.
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_ACCELERATION && event.timestamp - lastShake > MIN_INTERVAL_NS) {
            lastShake = event.timestamp;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
