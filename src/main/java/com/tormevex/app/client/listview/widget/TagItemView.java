package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a tag.
 */
public class TagItemView extends RowItemView {
    public TagItemView(Context context) {
        super(context);
    }
}
