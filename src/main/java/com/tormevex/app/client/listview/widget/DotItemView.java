package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a dot.
 */
public class DotItemView extends RowItemView {
    public DotItemView(Context context) {
        super(context);
    }
}
