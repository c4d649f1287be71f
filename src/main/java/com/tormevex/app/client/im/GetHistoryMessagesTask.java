/*
 * Fetches a page of group history for JavaScript when subscribed. With no msgId it queries the
 * latest count messages of groupId directly. With a msgId it first looks that message up, and
 * FindMessagesCallback continues from it. Either way a callback settles the promise later.
 */
package com.tormevex.app.client.im;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

class GetHistoryMessagesTask implements ObservableOnSubscribe<Object> {
  final IMManagerModule module;

  final String msgId;
  final String groupId;
  final int count;
  final Double timestamp;
  final Promise promise;

  GetHistoryMessagesTask(IMManagerModule module, String msgId, String groupId, int count, Double timestamp, Promise promise) {
    this.module = module;
    this.msgId = msgId;
    this.groupId = groupId;
    this.count = count;
    this.timestamp = timestamp;
    this.promise = promise;
  }

  @Override
  public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
    V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
    // An empty or null msgId means no anchor, so null is passed as the last-message argument of
    // the history query.
    if (TextUtils.isEmpty(msgId)) {
      messageManager.getGroupHistoryMessageList(groupId, count, null, new GroupHistoryCallback(this));
    } else {
      // 在TIMSDK消息体内找到这个msgId 并生成msg
      List<String> list = new ArrayList<String>();
      list.add(msgId);
      messageManager.findMessages(list, new FindMessagesCallback(this, messageManager));
    }
    // Completion is signalled before either SDK call answers; the promise, not the Observable,
    // carries the result.
    emitter.onComplete();
  }
}
