/*
 * Builds a frame holding a horizontal bubble layout that wraps a SpanTextView, and keeps the row's
 * data and click listener in package-visible fields. loadBubble looks for the bubble image in the
 * cache directory under a name made from a hash of the URL. When the file is absent it downloads
 * it there with FileDownloader, then decodes it into a nine-patch drawable when the bitmap carries
 * a nine-patch chunk, or a plain bitmap drawable otherwise. The callback receives the URL together
 * with the drawable.
 */
package com.tormevex.app.client.listview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tormevex.app.client.logging.SignHelper;

import java.io.File;

/**
 * A chat row in a bubble: the bubble holds the row's text; the bubble's background can come from a
 * URL (a nine-patch stretches around the padding).
 */
public class BubbleBaseView extends FrameLayout implements ItemView {
    protected final Context context;
    final LinearLayout bubbleLayout;
    final SpanTextView textView;
    Object data;
    OnItemClickListener onItemClickListener;

    public interface DrawableCallback {
        void onDrawableLoaded(String url, Drawable drawable);
    }

    public BubbleBaseView(Context context) {
        super(context);
        this.context = context;
        bubbleLayout = new LinearLayout(context);
        bubbleLayout.setOrientation(LinearLayout.HORIZONTAL);
        textView = new SpanTextView(context);
        bubbleLayout.addView(textView);
        addView(bubbleLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(Object data) {
        // Only stores the data; nothing shown in the bubble changes here.
        this.data = data;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** The bubble image for url, from the cache or downloaded into it; null when it can't be had. */
    public void loadBubble(final Context context, final String url, final Rect padding, final DrawableCallback callback) {
        // The "bubble_" prefix keeps these files apart from the bare-hash names RemoteImageSpan
        // uses in the same cache directory, while the same URL always maps to the same file.
        final File file = new File(context.getCacheDir(), "bubble_" + SignHelper.hash(url));
        if (file.exists()) {
            // A cached file runs the callback at once on the caller's thread, and a file that
            // fails to decode yields null here rather than a new download.
            callback.onDrawableLoaded(url, decode(context, file, padding));
            return;
        }
        new FileDownloader(context).download(url, file.getPath(), new FileDownloader.DownloadListener() {
            @Override
            public void onComplete(boolean success) {
                // FileDownloader posts onComplete through a main-looper handler, so this callback
                // runs on the main thread. A failed download passes null, and no file is left at
                // this path for the exists check.
                callback.onDrawableLoaded(url, success ? decode(context, file, padding) : null);
            }

            @Override
            public void onProgress(float progress) {
            }
        });
    }

    private static Drawable decode(Context context, File file, Rect padding) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return null;
        }
        // Ordinary images carry no chunk, so getNinePatchChunk gives null, isNinePatchChunk
        // rejects it, and the image becomes a BitmapDrawable. The padding is used only in the
        // nine-patch branch.
        byte[] chunk = bitmap.getNinePatchChunk();
        return NinePatch.isNinePatchChunk(chunk)
                ? new NinePatchDrawable(context.getResources(), bitmap, chunk, padding, null)
                : new BitmapDrawable(context.getResources(), bitmap);
    }
}
