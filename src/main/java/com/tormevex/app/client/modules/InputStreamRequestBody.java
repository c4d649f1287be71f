package com.tormevex.app.client.modules;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

final class InputStreamRequestBody extends RequestBody {

    final MediaType contentType;
    final InputStream stream;

    InputStreamRequestBody(MediaType contentType, InputStream stream) {
        this.contentType = contentType;
        this.stream = stream;
    }

    /**
     * available() counts only bytes readable without blocking, not what writeTo sends, so the
     * length is unknown (-1) and the body goes out chunked.
     */
    @Override
    public long contentLength() {
        return -1;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    /**
     * This reads the stream to its end and then closes it, so the body can be written only once.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(this.stream);
            sink.writeAll(source);
        } finally {
            Util.closeQuietly(source);
        }
    }

}
