package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a rank.
 */
public class RankItemView extends RowItemView {
    public RankItemView(Context context) {
        super(context);
    }
}
