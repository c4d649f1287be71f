/*
 * Fetches the AgoraManager singleton, stores it on the module and initialises it with the module's
 * context; code that dereferences mAgManager depends on this having run.
 */
package com.tormevex.app.client.modules;

class AgoraInitTask implements Runnable {
    final ILVBModule module;

    AgoraInitTask(ILVBModule ilvbModule) {
        module = ilvbModule;
    }

    @Override
    public void run() {
        module.mAgManager = com.tormevex.app.client.rtc.AgoraManager.getInstance();
        module.mAgManager.init(module.mContext);
    }
}
