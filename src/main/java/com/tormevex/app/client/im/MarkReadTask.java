/*
 * Marks a conversation's messages as read when subscribed, picking the group or one-to-one SDK
 * call from isGroup; the matching callback then settles the promise.
 */
package com.tormevex.app.client.im;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class MarkReadTask implements ObservableOnSubscribe<Object> {
  final IMManagerModule module;

  /**
   * A boxed Boolean: the if unboxes it, so a null value throws NullPointerException inside
   * subscribe.
   */
  final Boolean isGroup;
  final String peerId;
  final Promise promise;

  MarkReadTask(IMManagerModule module, Boolean isGroup, String peerId, Promise promise) {
    this.module = module;
    this.isGroup = isGroup;
    this.peerId = peerId;
    this.promise = promise;
  }

  @Override
  public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
    V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
    if (isGroup) {
      // 群聊消息设置为已读
      messageManager.markGroupMessageAsRead(peerId, new MarkGroupReadCallback(this));
    } else {
      // 单聊消息设置为已读
      messageManager.markC2CMessageAsRead(peerId, new MarkC2CReadCallback(this));
    }
    // Signals completion straight after the call is issued, before the SDK reports back.
    emitter.onComplete();
  }
}
