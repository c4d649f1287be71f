package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a banner.
 */
public class BannerItemView extends RowItemView {
    public BannerItemView(Context context) {
        super(context);
    }
}
