/*
 * Turns the recogniser's packed colour int into a hex string and resolves the ColorGrabber promise
 * with it.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

import color.recognition.core.ColorRecognitionClient;

/**
 * The dominant colour, to JS as "#RRGGBB".
 */
class ColorRecognitionCallback implements ColorRecognitionClient.Callback {
    final ColorGrabber grabber;
    final Promise promise;

    ColorRecognitionCallback(ColorGrabber grabber, Promise promise) {
        this.grabber = grabber;
        this.promise = promise;
    }

    @Override
    public void onRecognized(int color) {
        // Masking drops the alpha byte, so 0xFF336699 becomes #336699, and %06X pads with zeros,
        // so 0x0000FF gives #0000FF.
        promise.resolve(String.format("#%06X", color & 0xFFFFFF));
    }
}
