package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing the list's header.
 */
public class HeaderItemView extends RowItemView {
    public HeaderItemView(Context context) {
        super(context);
    }
}
