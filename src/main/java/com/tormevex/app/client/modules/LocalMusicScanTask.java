/*
 * Runs the module's local music scan on the given folder path, logs the size of the result, and
 * resolves the promise with that array.
 */
package com.tormevex.app.client.modules;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;

class LocalMusicScanTask implements Runnable {
    final LocalMusicModule module;
    final String folderPath;
    final Promise promise;

    LocalMusicScanTask(LocalMusicModule localMusicModule, String localPath, Promise promise) {
        module = localMusicModule;
        folderPath = localPath;
        this.promise = promise;
    }

    @Override
    public void run() {
        // The scan runs on whichever thread executes this runnable, and the promise settles only
        // after the scan returns.
        ReadableArray array = module.scanLocalMusic(folderPath);

        Log.i("allen", "WritableArray---" + array.size());
        promise.resolve(array);
    }
}
