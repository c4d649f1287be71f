package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a gift.
 */
public class GiftItemView extends RowItemView {
    public GiftItemView(Context context) {
        super(context);
    }
}
