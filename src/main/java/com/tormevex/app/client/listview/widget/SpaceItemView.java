package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing an empty space.
 */
public class SpaceItemView extends RowItemView {
    public SpaceItemView(Context context) {
        super(context);
    }
}
