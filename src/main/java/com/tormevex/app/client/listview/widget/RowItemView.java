/*
 * Lays out an image view and a text view side by side, and registers itself as its own click and
 * long-click listener. setData reads a ReadableMap: the text is the first non-null value among
 * TEXT_KEYS, and the image URL the first among IMAGE_KEYS, loaded through RemoteImageSpan.showIn
 * as a 40 dp square. The span returned is kept for the next data bound to this view. Taps and long
 * presses go to the listener with the map's "type" value, or 0.
 */
package com.tormevex.app.client.listview.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.PixelUtil;

/**
 * A plain row: the text of its data ("text", "content", "title" or "name", the first there) and
 * its image ("imgUrl" or "url"), and a tap or long press reported with the row's type and data.
 */
public class RowItemView extends LinearLayout implements ItemView, View.OnClickListener, View.OnLongClickListener {
    private static final String[] TEXT_KEYS = {"text", "content", "title", "name"};
    private static final String[] IMAGE_KEYS = {"imgUrl", "url"};
    final ImageView imageView;
    final TextView textView;
    private RemoteImageSpan image;
    private Object data;
    private OnItemClickListener listener;

    public RowItemView(Context context) {
        super(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        addView(imageView);
        addView(textView);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * Keys are tried in array order and null values are skipped. A map holding both "title" and
     * "name" shows the title, and one with "text" set to null falls through to "content".
     */
    private static String first(ReadableMap map, String[] keys) {
        for (String key : keys) {
            if (map.hasKey(key) && !map.isNull(key)) {
                return map.getString(key);
            }
        }
        return null;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
        // Data that is not a ReadableMap, null included, clears both the text and the image.
        ReadableMap map = data instanceof ReadableMap ? (ReadableMap) data : null;
        textView.setText(map == null ? null : first(map, TEXT_KEYS));
        // A missing URL makes showIn clear the image view and return the old span unchanged.
        image = RemoteImageSpan.showIn(imageView, image, map == null ? null : first(map, IMAGE_KEYS), Math.round(PixelUtil.toPixelFromDIP(40)));
    }

    private int type() {
        // The type is 0 when the data is not a map or has no "type" key.
        return data instanceof ReadableMap && ((ReadableMap) data).hasKey("type") ? ((ReadableMap) data).getInt("type") : 0;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(view, type(), data);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // With no listener set this returns false, so the long press is left unconsumed.
        return listener != null && listener.onItemLongClick(view, type(), data);
    }
}
