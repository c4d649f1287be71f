/*
 * Creates the module's RTC event handler, stores it on the module, and then registers that same
 * instance with the manager.
 */
package com.tormevex.app.client.modules;

class RtcHandlerSetupTask implements Runnable {
  final ILVBModule module;

  RtcHandlerSetupTask(ILVBModule module) {
    this.module = module;
  }

  public void run() {
    module.mRtcEngineHandler = new ILVBEventHandler(this);
    module.mAgManager.setEventHandler(module.mRtcEngineHandler);
  }
}
