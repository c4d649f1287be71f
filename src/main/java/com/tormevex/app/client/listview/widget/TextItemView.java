package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a text message.
 */
public class TextItemView extends RowItemView {
    public TextItemView(Context context) {
        super(context);
    }
}
