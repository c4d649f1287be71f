/*
 * Exposes one JS method that loads an image either over HTTP or from the app's assets. It then
 * passes the bitmap and the promise to ColorRecognitionClient through a ColorRecognitionCallback.
 * If the image cannot be loaded, the promise resolves with an empty string instead.
 */
package com.tormevex.app.client.modules;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import color.recognition.core.ColorRecognitionClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.internal.Util;

@ReactModule(name = "ColorGrabber")
public class ColorGrabber extends ReactContextBaseJavaModule {

    public ColorGrabber(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    private Bitmap decodeUriAsBitmap(String uri,int reqWidth,int reqHeight) {
        Bitmap bitmap;
        String imgName = uri.split("files/")[1];
        InputStream inputStream;

        try {
            inputStream = getCurrentActivity().getResources().getAssets().open(imgName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // BitmapFactory returns null for data it cannot decode, and the caller treats that the
        // same as a missing asset.
        bitmap = BitmapFactory.decodeStream(inputStream);
        Util.closeQuietly(inputStream);
        return bitmap;
    }

    private Bitmap getBitmapFromURL(String src) {
        try {
            Log.e("src",src);
            URL url = new URL(src);
            // Any IOException from connecting or reading makes this method return null.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            Util.closeQuietly(input);
            connection.disconnect();
            Log.e("Bitmap","returned");
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
            return null;
        }
    }

    @ReactMethod
    private void recognizerColorWithPath(String imgPath, Promise promise) {
        Log.i("Color", "===========>imgPath" + imgPath);
        Bitmap bitmap;
        // Any path starting with "http", which includes https URLs, is fetched over the network;
        // every other path is read from assets.
        if (imgPath.startsWith("http")) {
            bitmap = getBitmapFromURL(imgPath);
        } else {
            bitmap = decodeUriAsBitmap(imgPath,200,200);
        }

        // An empty string, rather than a rejection, signals that no bitmap could be obtained.
        if (bitmap == null ) {
            promise.resolve("");
            Log.i("Color", "===========>bitmap为空");
            return;
        }

        // The callback object receives this module and the promise; no further code in this method
        // touches the promise.
        ColorRecognitionClient.from(bitmap).recognize(new ColorRecognitionCallback(this,promise));
    }

    @Override
    public String getName() {
        return "ColorGrabber";
    }

}
