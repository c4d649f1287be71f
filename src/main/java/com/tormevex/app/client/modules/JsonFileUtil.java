/*
 * Static helpers that read bytes through FileUtils.readBytes (from a File, a String path or a
 * stream), parse them with parseJson and optionally pick out one string field. Every failure
 * prints its stack trace and returns null. That covers an unreadable source, invalid JSON and a
 * missing field, so callers can only tell success from null.
 */
package com.tormevex.app.client.modules;

import java.io.File;
import java.io.InputStream;

import com.tormevex.app.client.logging.FileUtils;
import org.json.JSONObject;

public class JsonFileUtil {

    private JsonFileUtil() {
    }

    private static JSONObject parseJson(final byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
            return new JSONObject(new String(data));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readStringField(final File file,
                                         final String name) {
        final byte[] data = FileUtils.readBytes(file);
        if (data == null) {
            return null;
        }
        final JSONObject o = parseJson(data);
        if (o == null) {
            return null;
        }
        try {
            // getString throws when the key is absent; the catch turns that into null.
            return o.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONObject readJson(final File file) {
        final byte[] data = FileUtils.readBytes(file);
        if (data == null) {
            return null;
        }
        return parseJson(data);
    }

    /**
     * Same as readJson, but reads through the String-path overload of FileUtils.readBytes.
     */
    public static JSONObject readJsonAsset(final String path) {
        final byte[] data = FileUtils.readBytes(path);
        if (data == null) {
            return null;
        }
        return parseJson(data);
    }

    /**
     * Consumes the stream through FileUtils.readBytes, so one stream can serve one call only.
     */
    public static String readStringFieldFromStream(final InputStream stream,
                                                   final String name) {
        final byte[] data = FileUtils.readBytes(stream);
        if (data == null) {
            return null;
        }
        final JSONObject o = parseJson(data);
        if (o == null) {
            return null;
        }
        try {
            return o.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
