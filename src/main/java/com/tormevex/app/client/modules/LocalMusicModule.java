/*
 * Lists music files under a folder for JS. scanMusic hands the work to an RxJava io thread through
 * LocalMusicScanTask, which calls scanLocalMusic. That method walks the folder tree depth-first
 * with scan and adds one map per matching file. A file matches when its lower-cased name ends with
 * one of the listed extensions.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;

/**
 * The music files in a folder and its subfolders: name, path and size of each.
 */
public class LocalMusicModule extends ReactContextBaseJavaModule {
    /**
     * Each entry keeps its leading dot and is checked with endsWith on the lower-cased name, so
     * "Song.MP3" matches ".mp3" but "mp3" alone does not.
     */
    private static final String[] MUSIC_EXTENSIONS = {".mp3", ".m4a", ".aac", ".wav", ".flac", ".ogg", ".wma", ".ape"};

    public LocalMusicModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LocalMusicModule";
    }

    @ReactMethod
    public void scanMusic(String folderPath, Promise promise) {
        Schedulers.io().scheduleDirect(new LocalMusicScanTask(this, folderPath, promise));
    }

    /**
     * Package-private so LocalMusicScanTask can call it off the JS thread. A missing or unreadable
     * folder gives an empty array.
     */
    ReadableArray scanLocalMusic(String folderPath) {
        WritableArray array = Arguments.createArray();
        scan(new File(folderPath), array);
        return array;
    }

    private static void scan(File folder, WritableArray array) {
        File[] files = folder.listFiles();
        // listFiles returns null when the path is not a readable directory, so that folder adds
        // nothing and the walk goes on with its siblings.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, array);
            } else if (isMusic(file.getName())) {
                WritableMap map = Arguments.createMap();
                map.putString("name", file.getName());
                map.putString("path", file.getAbsolutePath());
                // The length in bytes goes over as a double because a bridge map has no long type.
                map.putDouble("size", file.length());
                array.pushMap(map);
            }
        }
    }

    private static boolean isMusic(String name) {
        // Locale.US keeps lower-casing stable under locales such as Turkish, where "I" would not
        // become "i".
        String lower = name.toLowerCase(Locale.US);
        for (String extension : MUSIC_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
