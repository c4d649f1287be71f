package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a badge.
 */
public class BadgeItemView extends RowItemView {
    public BadgeItemView(Context context) {
        super(context);
    }
}
