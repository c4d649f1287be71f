/*
 * Posted by ViewRemovingListener after a heart's animation ends; it removes that heart view from
 * its parent.
 */
package com.tormevex.app.client.like;

class RemoveViewRunnable implements Runnable {
    /* package */ final ViewRemovingListener owner ;

    RemoveViewRunnable(ViewRemovingListener viewRemovingListener) {
        owner = viewRemovingListener ;
    }

    @Override
    public void run() {
        this.owner.parent.removeView(this.owner.target);
    }
}
