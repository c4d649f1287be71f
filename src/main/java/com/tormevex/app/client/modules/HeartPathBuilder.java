/*
 * Accumulates path segments as BezierPoint entries, in call order. Each drawing call appends one
 * entry built by the matching BezierPoint factory, and clear empties the list so the builder can
 * be reused.
 */
package com.tormevex.app.client.modules;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeartPathBuilder {

    private List<BezierPoint> segments = new ArrayList<>();

    public void moveTo(float x, float y) {
        segments.add(BezierPoint.line(x, y));
    }

    public void lineTo(float x, float y) {
        segments.add(BezierPoint.point(x, y));
    }

    public void quadTo(float x1, float y1, float x2, float y2) {
        segments.add(BezierPoint.quad(x1, y1, x2, y2));
    }

    public Collection<BezierPoint> getPoints() {
        // Returns the live list, not a copy, so later drawing calls and clear() change what a
        // holder of it sees.
        return segments;
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        segments.add(BezierPoint.cubic(x1, y1, x2, y2, x3, y3));
    }

    public void clear() {
        segments.clear();
    }
}
