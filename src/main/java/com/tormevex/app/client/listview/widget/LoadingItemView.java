package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing the list loading more.
 */
public class LoadingItemView extends RowItemView {
    public LoadingItemView(Context context) {
        super(context);
    }
}
