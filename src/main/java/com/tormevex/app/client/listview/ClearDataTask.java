/*
 * Runnable that empties the item list shared by every ListAdapter and refreshes the last
 * registered RecyclerView.
 */
package com.tormevex.app.client.listview;

class ClearDataTask implements Runnable {
    final SQListViewModule module;

    ClearDataTask(SQListViewModule module) {
        this.module = module;
    }

    @Override public void run() {
        ListAdapter.clearItems();
    }
}
