/*
 * Static helpers for building OkHttp request bodies. They open content URIs through the
 * ContentResolver, gzip a string body in memory and wrap a stream in InputStreamRequestBody. They
 * also add progress reporting through React Native's ProgressRequestBody and supply an empty body
 * for methods that require one.
 */
package com.tormevex.app.client.modules;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.logging.FLog;
import com.facebook.react.common.ReactConstants;
import com.facebook.react.modules.network.ProgressListener;
import com.facebook.react.modules.network.ProgressRequestBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.ByteString;

class RequestBodyUtil {

    private static final String GZIP = "gzip";

    @Nullable
    public static InputStream openContentInputStream(
            Context context,
            String uri) {
        // Any failure, whether parsing or opening the URI, is logged with the URI and turned into
        // null.
        try {
            Uri parsedUri = Uri.parse(uri);
            return context.getContentResolver().openInputStream(parsedUri);
        } catch (Exception e) {
            FLog.e(ReactConstants.TAG, "Could not retrieve file for contentUri " + uri, e);
            return null;
        }
    }

    public static boolean isGzipEncoding(@Nullable String contentEncoding) {
        // Case-insensitive, and a null encoding yields false.
        return GZIP.equalsIgnoreCase(contentEncoding);
    }

    @Nullable
    public static RequestBody gzipRequestBody(MediaType mediaType, String body) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // The stream must be closed before toByteArray so the gzip trailer is written; reading
            // earlier would give truncated data. Any IOException returns null instead of a body.
            GZIPOutputStream out = new GZIPOutputStream(stream);
            out.write(body.getBytes());
            out.close();
        } catch (IOException e) {
            return null;
        }

        return RequestBody.create(mediaType, stream.toByteArray());
    }

    /**
     * The stream is not read until the body is written, and it is closed after that write.
     */
    public static RequestBody streamRequestBody(MediaType mediaType, InputStream inputStream) {
        return new InputStreamRequestBody(mediaType, inputStream);
    }

    public static ProgressRequestBody withProgress(
            RequestBody requestBody,
            ProgressListener progressListener) {
        return new ProgressRequestBody(requestBody, progressListener);
    }

    /**
     * OkHttp requires a body for POST, PUT and PATCH, so these get an empty one; other methods get
     * null. The match is case-sensitive, so "post" returns null.
     */
    public static RequestBody bodyForMethod(String method) {
        if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")) {
            return RequestBody.create(null, ByteString.EMPTY);
        }
        return null;
    }

}
