package com.tormevex.app.client.audio;

/**
 * The end of a conversion: whether the file was written.
 */
public interface ConvertCallback {
    void onConvertFinished(boolean isOK);
}
