/*
 * Asks the IM SDK to join groupId when subscribed, with an empty string as the join message,
 * leaving JoinGroupCallback to settle the promise and update the module's group map.
 */
package com.tormevex.app.client.im;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class JoinGroupTask implements ObservableOnSubscribe<Object> {
  final IMManagerModule module;

  final String groupId;
  final Promise promise;

  JoinGroupTask(IMManagerModule module, String groupId, Promise promise) {
    this.module = module;
    this.groupId = groupId;
    this.promise = promise;
  }

  @Override
  public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
    V2TIMManager.getInstance().joinGroup(groupId, "", new JoinGroupCallback(this));
    // Completes at once; the join result arrives only through the callback.
    emitter.onComplete();
  }
}
