/*
 * A React Native frame whose background is chosen by a url prop. An http address is loaded as a
 * nine-patch or plain image, taken from a file cache when present and downloaded otherwise; short
 * keys map to bundled bubble images. Downloads go to a cache directory that all instances share,
 * created on first construction. Loads report through ImageLoadCallback, and the callback used by
 * setUrl applies the drawable only if the view's url is unchanged, so a late download cannot
 * overwrite a newer background.
 */
package com.tormevex.app.client.view.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tormevex.app.client.R;
import com.tormevex.app.client.listview.widget.FileDownloader;
import com.tormevex.app.client.logging.SignHelper;

import java.io.File;

public class BubbleView extends FrameLayout {

    /**
     * Static, so the directory is resolved once per process and used by every instance.
     */
    protected static String cacheDir;

    private Context context;

    /**
     * The url last applied, which BubbleImageCallback compares against to drop results for older
     * urls.
     */
    protected String url;

    public BubbleView(Context context) {
        super(context);

        this.context = context;
        setLayoutParams(new LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        ensureCacheDir();
    }

    private void ensureCacheDir() {
        if (cacheDir == null) {
            // getFilesDir has no trailing separator, so a files directory of …/files yields
            // …/filesbgCache, which is a sibling of it.
            cacheDir = this.context.getFilesDir() + "bgCache";
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdir();
            }
        }
    }

    public void setUrl(String url) {
        // Repeating the current url does nothing, which avoids a second load when the prop is sent
        // again. url must not be null here.
        if (url.equals(this.url)) {
            return;
        }
        this.url = url;

        // Only urls that begin with http are fetched, and https qualifies because it starts with
        // the same four letters.
        if (url.indexOf("http") == 0) {
            Rect rect = new Rect();
            // An empty Rect is passed as the padding for any nine-patch drawable built from the
            // image.
            loadImage(context, url, rect, new BubbleImageCallback(this, url));
        } else {
          // Keys 1 to 6 pick a bundled bubble image, and any other value that is not http falls
          // back to the default background.
          switch (url) {
            case "1":
              this.setBackgroundResource(R.mipmap.qp_gp_gz_1);
              break;
            case "2":
              this.setBackgroundResource(R.mipmap.qp_gp_gz_2);
              break;
            case "3":
              this.setBackgroundResource(R.mipmap.qp_gp_gz_3);
              break;
            case "4":
              this.setBackgroundResource(R.mipmap.qp_gp_gz_4);
              break;
            case "5":
              this.setBackgroundResource(R.mipmap.qp_gp_gz_5);
              break;
            case "6":
              this.setBackgroundResource(R.mipmap.qp_gp_gz_6);
              break;
            default:
              this.setBackgroundResource(R.drawable.ll_backgroud);
              break;

          }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Child layout is left to React Native.
    }

    /**
     * Checks the cache first and, on a hit, calls back at once on the calling thread. On a miss it
     * downloads to the same path and calls back through NetworkLoadCallback.
     */
    protected void loadImage(Context context, String url, Rect padding, ImageLoadCallback callback) {
        int index = url.lastIndexOf("/");
        // The url's md5 leads the name, so two addresses that end in the same file name keep two files.
        String fileName = SignHelper.hash(url) + "_" + url.substring(index + 1);
        String path = cacheDir + "/" + fileName;

        Drawable drawable = decodeDrawable(context, path, padding);
        if (drawable != null) {
            callback.onImageLoaded(url, drawable);
        } else {
            FileDownloader loader = new FileDownloader(context);
            loader.download(url, path, new NetworkLoadCallback(this, callback, url, context, path, padding));
        }
    }

    /**
     * Returns null when the file is missing or cannot be decoded. A bitmap with a nine-patch chunk
     * becomes a stretchable NinePatchDrawable, and any other bitmap becomes a plain
     * BitmapDrawable.
     */
    protected Drawable decodeDrawable(Context context, String path, Rect padding) {
        File imgFile = new File(path);
        if (imgFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return null;
            }
            // Sets a fixed density on the bitmap before wrapping it, and this controls how both
            // drawable types scale it.
            bitmap.setDensity(489);
            byte[] chunk = bitmap.getNinePatchChunk();
            if (NinePatch.isNinePatchChunk(chunk)) {
                return new NinePatchDrawable(context.getResources(), bitmap, chunk, padding, null);
            } else {
                return new BitmapDrawable(context.getResources(), bitmap);
            }
        }

        return null;
    }

    /**
     * Receives the url the load was for, so a receiver can tell a result for an old url from one
     * for the current url. The drawable is null after a failed download.
     */
    protected interface ImageLoadCallback {

        void onImageLoaded(String url, Drawable drawable);

    }

}
