package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a link.
 */
public class LinkItemView extends RowItemView {
    public LinkItemView(Context context) {
        super(context);
    }
}
