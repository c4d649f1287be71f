package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing an image message.
 */
public class ImageItemView extends RowItemView {
    public ImageItemView(Context context) {
        super(context);
    }
}
