package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing the list's footer.
 */
public class FooterItemView extends RowItemView {
    public FooterItemView(Context context) {
        super(context);
    }
}
