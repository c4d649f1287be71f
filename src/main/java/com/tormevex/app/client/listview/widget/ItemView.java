package com.tormevex.app.client.listview.widget;

/**
 * A row of the list: it shows its data and reports clicks.
 */
public interface ItemView {
    void setData(Object data);

    void setOnItemClickListener(OnItemClickListener listener);
}
