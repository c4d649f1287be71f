package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a video message.
 */
public class VideoItemView extends RowItemView {
    public VideoItemView(Context context) {
        super(context);
    }
}
