package com.tormevex.app.client.logging;

import android.util.Log;

public
class FrameRateHelper {

    private static final String TAG = "n";
    private static final int NANOS_PER_MILLI = 1000000;
    private static long lastFrameNanos;
    private static long averageStartNanos;
    private static int averageFrameCount;
    private long startNanos;
    private int frameIndex;
    private long frameIntervalNanos = 33333333L;

    /**
     * Returns the instantaneous frame rate measured since the previous call.
     */
    public static double getFps() {
        long nanoTime = System.nanoTime();
        double fps = 1E09F / (nanoTime - lastFrameNanos);
        lastFrameNanos = nanoTime;
        Log.e(TAG, "FPS : " + fps);
        return fps;
    }

    public static void resetAverage() {
        averageFrameCount = 0;
        averageStartNanos = 0L;
    }

    /**
     * Sleeps until the next frame is due according to the configured frame interval.
     */
    public void waitForNextFrame() {
        try {
            if (frameIndex == 0 || frameIndex > 600000) {
                startNanos = System.nanoTime();
                frameIndex = 0;
            }
            long delay = frameIntervalNanos * frameIndex++ - (System.nanoTime() - startNanos);
            if (delay > 0L) {
                Thread.sleep(delay / NANOS_PER_MILLI, (int) (delay % NANOS_PER_MILLI));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    public void reset() {
        startNanos = 0L;
        frameIndex = 0;
    }

    /**
     * Adds the given number of frames and returns the average frame rate since the
     * measurement started; the first call only starts the measurement and returns 0.
     */
    public static double getAverageFps(int frames) {
        if (averageStartNanos == 0L) {
            averageFrameCount = 0;
            averageStartNanos = System.nanoTime();
            return 0.0;
        }
        averageFrameCount += frames;
        return averageFrameCount * 1E09F / (System.nanoTime() - averageStartNanos);
    }

    public void setFrameInterval(long frameIntervalNanos) {
        this.frameIntervalNanos = frameIntervalNanos;
    }
}
