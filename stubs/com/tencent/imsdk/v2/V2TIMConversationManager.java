// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
package com.tencent.imsdk.v2;

import java.util.Collections;

public class V2TIMConversationManager {
  private final V2TIMManager manager;
  private V2TIMConversationListener listener;

  V2TIMConversationManager(V2TIMManager manager) {
    this.manager = manager;
  }

  public void setConversationListener(V2TIMConversationListener listener) {
    this.listener = listener;
  }

  /**
   * Calls the listener at once on the calling thread, unlike the Tencent IM SDK, which delivers
   * these events asynchronously.
   */
  void notifyChanged(V2TIMConversation conversation, boolean isNew) {
    if (listener == null) {
      return;
    }
    if (isNew) {
      listener.onNewConversation(Collections.singletonList(conversation));
    } else {
      listener.onConversationChanged(Collections.singletonList(conversation));
    }
  }

  /**
   * Answers before returning, on the calling thread, unlike the SDK's asynchronous callback.
   */
  public void deleteConversation(String conversationID, V2TIMCallback callback) {
    synchronized (manager) {
      String user = manager.getLoginUser();
      if (user == null) {
        callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
      } else if (manager.conversationsOf(user).remove(conversationID) == null) {
        callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "no such conversation");
      } else {
        callback.onSuccess();
      }
    }
  }

  void markRead(String conversationID, V2TIMCallback callback) {
    synchronized (manager) {
      String user = manager.getLoginUser();
      if (user == null) {
        callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        return;
      }
      V2TIMConversation conversation = manager.conversationsOf(user).get(conversationID);
      if (conversation != null && conversation.unreadCount > 0) {
        conversation.unreadCount = 0;
        notifyChanged(conversation, false);
      }
      callback.onSuccess();
    }
  }
}
