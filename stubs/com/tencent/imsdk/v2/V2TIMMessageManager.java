// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
  private final V2TIMManager manager;
  private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

  V2TIMMessageManager(V2TIMManager manager) {
    this.manager = manager;
  }

  public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  void notifyNewMessage(V2TIMMessage message) {
    for (V2TIMAdvancedMsgListener listener : listeners) {
      listener.onRecvNewMessage(message);
    }
  }

  public V2TIMMessage createTextMessage(String text) {
    V2TIMTextElem elem = new V2TIMTextElem();
    elem.setText(text);
    return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, elem);
  }

  public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
    V2TIMCustomElem elem = new V2TIMCustomElem();
    elem.setData(data);
    elem.setDescription(description);
    elem.setExtension(extension);
    return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, elem);
  }

  public V2TIMMessage createFaceMessage(int index, byte[] data) {
    V2TIMFaceElem elem = new V2TIMFaceElem();
    elem.setIndex(index);
    elem.setData(data);
    return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE, elem);
  }

  public V2TIMMessage createImageMessage(String imagePath) {
    return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
  }

  public V2TIMMessage createSoundMessage(String soundPath, int duration) {
    return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
  }

  /**
   * The priority and offlinePushInfo are ignored, so no offline push goes out; the SDK uses them
   * for message priority in groups and for the push that receivers who are offline see.
   */
  public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                            V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
    synchronized (manager) {
      String user = manager.getLoginUser();
      if (message == null || (receiver == null) == (groupID == null)) {
        callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid message or receiver");
        return null;
      }
      if (user == null) {
        callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        return null;
      }
      if (groupID != null && !manager.members(groupID).contains(user)) {
        callback.onError(V2TIMManager.ERR_NOT_GROUP_MEMBER, "not a group member");
        return null;
      }
      message.sender = user;
      message.userID = receiver;
      message.groupID = groupID;
      // An online-only message gets an ID but reaches no one and is not kept; the SDK still
      // delivers it to receivers who are online and only skips storing it and pushing it offline.
      if (onlineUserOnly) {
        message.msgID = "online-" + V2TIMMessage.nextSeq();
      } else {
        manager.deliver(message);
      }
    }
    callback.onProgress(100);
    callback.onSuccess(message);
    return message.msgID;
  }

  public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
    List<V2TIMMessage> found = new ArrayList<>();
    synchronized (manager) {
      for (String id : messageIDList) {
        if (manager.messages.containsKey(id)) {
          found.add(manager.messages.get(id).copy());
        }
      }
    }
    callback.onSuccess(found);
  }

  /** Saves a sent message's changed cloud custom data on the service. */
  public void modifyMessage(V2TIMMessage message, V2TIMCompleteCallback<V2TIMMessage> callback) {
    V2TIMMessage stored;
    synchronized (manager) {
      stored = message.msgID == null ? null : manager.messages.get(message.msgID);
      if (stored != null) {
        // Only the cloud custom data reaches the stored record, and no other party hears of the
        // change; the SDK can also change the elements of some message types and tells others
        // through its message listener.
        stored.setCloudCustomData(message.getCloudCustomData());
      }
    }
    if (stored == null) {
      callback.onComplete(V2TIMManager.ERR_INVALID_PARAMETERS, "no such message", message);
    } else {
      callback.onComplete(0, "", stored.copy());
    }
  }

  /** The group's messages before lastMsg (or the newest), newest first, at most count. */
  public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
    List<V2TIMMessage> history = new ArrayList<>();
    synchronized (manager) {
      for (V2TIMMessage message : manager.messages.values()) {
        if (groupID.equals(message.groupID) && (lastMsg == null || message.seq < lastMsg.seq)) {
          history.add(0, message);
        }
      }
    }
    callback.onSuccess(new ArrayList<>(history.subList(0, Math.min(count, history.size()))));
  }

  public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
    V2TIMManager.getConversationManager().markRead("c2c_" + userID, callback);
  }

  public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
    V2TIMManager.getConversationManager().markRead("group_" + groupID, callback);
  }
}
