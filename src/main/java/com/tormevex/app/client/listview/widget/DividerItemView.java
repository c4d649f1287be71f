package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a divider.
 */
public class DividerItemView extends RowItemView {
    public DividerItemView(Context context) {
        super(context);
    }
}
