/*
 * Starts an audio effect through the module's RTC engine and resolves the promise with the
 * engine's return code, or with 3 when no engine exists.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

import com.tormevex.app.client.logging.ChannelChecker;

class PlayEffectTask implements Runnable {
  final ILVBModule module;
  final String filePath;
  final int loopCount;
  final Promise promise;
  final double pan;
  final boolean publish;
  final double puchTemp;
  final int soundId;
  final double vol;

  /**
   * The constructor's parameter order differs from the field order: promise comes second and
   * filePath third, and callers must follow this list.
   */
  PlayEffectTask(ILVBModule module, Promise promise, String filePath, int soundId, int loopCount, double puchTemp, double pan, double vol, boolean publish) {
    this.module = module;
    this.promise = promise;
    this.filePath = filePath;
    this.soundId = soundId;
    this.loopCount = loopCount;
    this.puchTemp = puchTemp;
    this.pan = pan;
    this.vol = vol;
    this.publish = publish;
  }

  public void run() {
    if (module.mAgManager.getRtcEngine() == null) {
      promise.resolve(Integer.valueOf(3));
      return;
    }
    // The module rewrites the name first, and on an emulator convertFilePath then receives that
    // already rewritten path.
    String path = module.replaceSourceName(filePath);
    if (ChannelChecker.isEmulator(module.mContext)) {
      path = ILVBModule.convertFilePath(path);
    }
    // The sound id, loop count, puchTemp, pan, vol and publish values pass through unchanged, in
    // the order playEffect takes them.
    int i = module.mAgManager.getRtcEngine().getAudioEffectManager().playEffect(soundId, path, loopCount, puchTemp, pan, vol, publish);
    promise.resolve(Integer.valueOf(i));
  }
}
