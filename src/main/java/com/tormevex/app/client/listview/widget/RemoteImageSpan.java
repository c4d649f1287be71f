package com.tormevex.app.client.listview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ReplacementSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormevex.app.client.logging.SignHelper;

import java.io.File;

/**
 * An image in a row's text, of fixed bounds, from a Uri: "res:///<id>" for a bundled image, an
 * http(s) URL (downloaded once into the cache) or a file. It loads while attached to its text view.
 */
public class RemoteImageSpan extends ReplacementSpan {
    final Context context;
    Uri uri;
    Rect bounds;
    Drawable drawable;
    private Runnable onLoaded;
    /** The Uri being loaded, until its image is there: it is loaded once. */
    private Uri loading;

    public RemoteImageSpan(Context context, Uri uri, Rect bounds) {
        this.context = context;
        this.uri = uri;
        this.bounds = bounds;
    }

    public void setUri(Uri uri) {
        setUriAndBounds(uri, bounds);
    }

    public void setUriAndBounds(Uri uri, Rect bounds) {
        boolean changed = !uri.equals(this.uri);
        this.uri = uri;
        this.bounds = bounds;
        if (changed && onLoaded != null) {
            load();
        }
    }

    void attach(TextView view) {
        attach(new TextRedrawTask(view));
    }

    /** Loads the image; onLoaded runs once it is there, and again after each change of Uri. */
    void attach(Runnable onLoaded) {
        this.onLoaded = onLoaded;
        load();
    }

    void detach() {
        onLoaded = null;
    }

    private void load() {
        final Uri requested = uri;
        if (requested.equals(loading)) {
            return;
        }
        loading = requested;
        String scheme = requested.getScheme();
        if ("res".equals(scheme)) {
            int id = Integer.parseInt(requested.getLastPathSegment());
            loaded(requested, id == 0 ? null : context.getResources().getDrawable(id, null));
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            final File file = new File(context.getCacheDir(), SignHelper.hash(requested.toString()));
            if (file.exists()) {
                loaded(requested, Drawable.createFromPath(file.getPath()));
                return;
            }
            new FileDownloader(context).download(requested.toString(), file.getPath(), new FileDownloader.DownloadListener() {
                @Override
                public void onComplete(boolean success) {
                    loaded(requested, success ? Drawable.createFromPath(file.getPath()) : null);
                }

                @Override
                public void onProgress(float progress) {
                }
            });
        } else {
            loaded(requested, Drawable.createFromPath(requested.getPath()));
        }
    }

    private void loaded(Uri requested, Drawable result) {
        if (!requested.equals(uri)) {
            return;
        }
        loading = null;
        drawable = result;
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    /** Shows the image of url in an image view, loaded as a text's image is; the span is kept for the next url. */
    static RemoteImageSpan showIn(final ImageView view, RemoteImageSpan image, String url, int edge) {
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(null);
            return image;
        }
        final RemoteImageSpan span = image != null ? image : new RemoteImageSpan(view.getContext(), Uri.parse(url), new Rect(0, 0, edge, edge));
        span.setUri(Uri.parse(url));
        span.attach(new ImageShowTask(view, span));
        return span;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return bounds.width();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (drawable != null) {
            canvas.save();
            canvas.translate(x, bottom - bounds.height());
            drawable.setBounds(0, 0, bounds.width(), bounds.height());
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
