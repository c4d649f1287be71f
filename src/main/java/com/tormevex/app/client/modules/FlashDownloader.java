/*
 * Wraps one AnimFileDownloader, created along with the module. Each JS download request is
 * forwarded to it together with a FlashDownloaderCallback that holds this module and that
 * request's promise.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import anim.download.core.AnimFileDownloader;

@ReactModule(name = "FlashDownloader")
public class FlashDownloader extends ReactContextBaseJavaModule {
    public static final String NAME = "FlashDownloader";

    private AnimFileDownloader mDownloader;

    public FlashDownloader(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        mDownloader = new AnimFileDownloader(reactApplicationContext);
    }

    @ReactMethod
    public void downloadAnimFile(String filename,String md5, Boolean update,Promise promise) {
       // The filename, md5 and update values pass through unchanged, and no code in this method
       // settles the promise.
       mDownloader.download(filename, md5, update,new FlashDownloaderCallback(this,promise));
    }

    @Override
    public String getName() {
        return NAME;
    }

}
