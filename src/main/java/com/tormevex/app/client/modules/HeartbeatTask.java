/*
 * Loop that sends message 291 to the owner's handler every 300 ms while owner.running is true.
 * Clearing that flag ends the loop after the current sleep.
 */
package com.tormevex.app.client.modules;

class HeartbeatTask implements Runnable {
    final HeartView owner;

    HeartbeatTask(HeartView heartView) {
        owner = heartView;
    }

    @Override
    public void run() {
        while (owner.running) {
            owner.handler.sendEmptyMessage(291);
            try {
                // An interrupt only prints the stack trace; the loop continues while running stays
                // true.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
