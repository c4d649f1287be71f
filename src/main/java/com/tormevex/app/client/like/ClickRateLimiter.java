/*
 * Fixed-window limiter. The first call opens a window; later calls pass until maxCount have passed
 * in that window, and a call made more than intervalSeconds after the window opened starts a new
 * one. Example: with configure(3, 2), three calls within 2 s return true, the fourth returns
 * false, and a call after 2 s returns true again.
 */
package com.tormevex.app.client.like;

/**
 * Click rate limiter: configure max clicks within N seconds.
 */
public class ClickRateLimiter {
    private int maxCount = 0;
    private int intervalSeconds = 0;
    private int count = 0;
    private long windowStart = 0L;

    public void configure(int maxCount, int intervalSeconds) {
        this.maxCount = maxCount;
        this.intervalSeconds = intervalSeconds;
        this.count = 0;
        this.windowStart = 0L;
    }

    public boolean tryAcquire() {
        long now = System.currentTimeMillis();
        if (windowStart == 0L || now - windowStart > intervalSeconds * 1000) {
            windowStart = now;
            count = 0;
        }
        // Before configure is called, maxCount is 0, so every call returns false.
        if (count >= maxCount) {
            return false;
        }
        count++;
        return true;
    }
}
