/*
 * Asks the IM SDK to leave groupId when subscribed; QuitGroupCallback resolves or rejects the
 * promise and removes the group from the module's map on success.
 */
package com.tormevex.app.client.im;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class QuitGroupTask implements ObservableOnSubscribe<Object> {
  final IMManagerModule module;

  final String groupId;
  final Promise promise;

  QuitGroupTask(IMManagerModule module, String groupId, Promise promise) {
    this.module = module;
    this.groupId = groupId;
    this.promise = promise;
  }

  @Override
  public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
    V2TIMManager.getInstance().quitGroup(groupId, new QuitGroupCallback(this));
    // Completes immediately, so subscribers learn nothing about the quit result from the
    // Observable.
    emitter.onComplete();
  }
}
