package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing an image with text.
 */
public class ImageTextItemView extends RowItemView {
    public ImageTextItemView(Context context) {
        super(context);
    }
}
