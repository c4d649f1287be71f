package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a group.
 */
public class GroupItemView extends RowItemView {
    public GroupItemView(Context context) {
        super(context);
    }
}
