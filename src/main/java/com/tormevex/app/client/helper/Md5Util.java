/*
 * Keeps two maps keyed by step name, one of pending start times in nanoseconds and one of finished
 * durations in milliseconds.
 */
package com.tormevex.app.client.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Times named steps: start, stop, then the result in milliseconds.
 */
public class Md5Util {
    private final Map<String, Long> starts = new HashMap<>();
    private final Map<String, Long> results = new HashMap<>();

    public void start(String name) {
        starts.put(name, System.nanoTime());
    }

    public void stop(String name) {
        // remove() means a second stop with no new start does nothing.
        Long start = starts.remove(name);
        if (start != null) {
            // Integer division truncates, so 2,999,999 ns gives 2 ms.
            results.put(name, (System.nanoTime() - start) / 1000000);
        }
    }

    public String getResult(String name) {
        // A name never stopped prints as "name: null ms".
        return name + ": " + results.get(name) + " ms";
    }
}
