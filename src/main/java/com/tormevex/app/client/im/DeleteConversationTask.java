/*
 * Deletes one conversation when subscribed: the module turns isGroup and peerId into a
 * conversation ID, the conversation manager deletes it, and DeleteConversationCallback later
 * resolves or rejects the stored promise.
 */
package com.tormevex.app.client.im;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class DeleteConversationTask implements ObservableOnSubscribe<Object> {
  final IMManagerModule module;

  final Boolean isGroup;
  final String peerId;
  final Promise promise;


  DeleteConversationTask(IMManagerModule module, Boolean isGroup, String peerId, Promise promise) {
    this.module = module;
    this.isGroup = isGroup;
    this.peerId = peerId;
    this.promise = promise;
  }

  @Override
  public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
    String conversationId = module.buildConversationId(isGroup, peerId);
    V2TIMManager.getConversationManager().deleteConversation(conversationId, new DeleteConversationCallback(this));
    // Completes right after starting the asynchronous delete, so the Observable's completion says
    // nothing about the result; only the promise carries it.
    emitter.onComplete();
  }
}
