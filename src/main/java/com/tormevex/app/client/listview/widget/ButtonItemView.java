package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a button.
 */
public class ButtonItemView extends RowItemView {
    public ButtonItemView(Context context) {
        super(context);
    }
}
