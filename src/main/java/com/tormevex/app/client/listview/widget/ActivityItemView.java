package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing an activity.
 */
public class ActivityItemView extends RowItemView {
    public ActivityItemView(Context context) {
        super(context);
    }
}
