package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a follow notice.
 */
public class FollowItemView extends RowItemView {
    public FollowItemView(Context context) {
        super(context);
    }
}
