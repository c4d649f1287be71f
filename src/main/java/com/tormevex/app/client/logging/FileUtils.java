/*
 * Reads and writes whole files as byte arrays or UTF-8 strings, deletes directory trees, and
 * copies a bundled asset to a file. Every reader goes through copy, which buffers the whole stream
 * in memory. The byte readers swallow failures and return null, while the string reader and the
 * writers throw IOException. copyAsset needs init to have stored a context first.
 */
package com.tormevex.app.client.logging;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers. The byte readers return null on any failure.
 */
public class FileUtils {
    /**
     * Set by init and read by copyAsset to reach the assets.
     */
    private static Context appContext;

    public static void init(Context context) {
        // Holds the application-wide context where there is one, rather than whatever context the
        // caller passed.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void writeString(File file, String s, boolean append) throws IOException {
        writeBytes(file, s.getBytes(StandardCharsets.UTF_8), append);
    }

    public static void writeBytes(File file, byte[] data, boolean append) throws IOException {
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
        }
    }

    public static String readString(File file, String charset) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // Decodes only after the whole file has been read, so a multi-byte character split
            // across two buffer reads is still decoded correctly.
            return new String(copy(in), charset);
        }
    }

    public static byte[] readBytes(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return copy(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] readBytes(String path) {
        return readBytes(new File(path));
    }

    public static byte[] readBytes(InputStream stream) {
        // try-with-resources closes the caller's stream as well, whether copying succeeds or
        // fails.
        try (InputStream in = stream) {
            return copy(in);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] copy(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops at -1, the end of the stream; a blocking read into this non-empty buffer returns
        // at least one byte until then.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static boolean delete(File file) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete fails on a non-empty directory; a child's
                // failure is not reported here, but it leaves the parent in place, so the final
                // result is false.
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(String path) {
        return delete(new File(path));
    }

    public static void copyAsset(String assetName, File dest) throws IOException {
        try (InputStream in = appContext.getAssets().open(assetName)) {
            // The asset is fully buffered and then written over dest, since append is false.
            writeBytes(dest, copy(in), false);
        }
    }
}
