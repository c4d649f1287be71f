// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
  public static final int V2TIM_ELEM_TYPE_TEXT = 1;
  public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
  public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
  public static final int V2TIM_ELEM_TYPE_SOUND = 4;
  public static final int V2TIM_ELEM_TYPE_FACE = 8;

  private static long nextSeq = 1;

  final V2TIMElem elem;
  final int elemType;
  String msgID;
  String sender;
  String userID;
  String groupID;
  long timestamp;
  long seq;
  private String cloudCustomData;
  private int localCustomInt;
  private boolean excludedFromUnreadCount;
  private boolean excludedFromLastMessage;
  /** The service's record of a message that findMessages read: the local custom int is kept there at once. */
  private V2TIMMessage stored;

  V2TIMMessage(int elemType, V2TIMElem elem) {
    this.elemType = elemType;
    this.elem = elem;
  }

  /** What a lookup hands the app: its own object, which the service's record follows only where the SDK keeps a change. */
  V2TIMMessage copy() {
    V2TIMMessage copy = new V2TIMMessage(elemType, elem);
    copy.msgID = msgID;
    copy.sender = sender;
    copy.userID = userID;
    copy.groupID = groupID;
    copy.timestamp = timestamp;
    copy.seq = seq;
    copy.cloudCustomData = cloudCustomData;
    copy.localCustomInt = localCustomInt;
    copy.excludedFromUnreadCount = excludedFromUnreadCount;
    copy.excludedFromLastMessage = excludedFromLastMessage;
    copy.stored = this;
    return copy;
  }

  static synchronized long nextSeq() {
    return nextSeq++;
  }

  public String getMsgID() {
    return msgID;
  }

  public String getSender() {
    return sender;
  }

  /** A one-to-one message's other party: its sender when received, its receiver when sent; a group message has none. */
  public String getUserID() {
    return groupID != null ? null : isSelf() ? userID : sender;
  }

  public String getGroupID() {
    return groupID;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public boolean isSelf() {
    return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
  }

  public int getElemType() {
    return elemType;
  }

  private V2TIMElem elemOf(int type) {
    return elemType == type ? elem : null;
  }

  public V2TIMTextElem getTextElem() {
    return (V2TIMTextElem) elemOf(V2TIM_ELEM_TYPE_TEXT);
  }

  public V2TIMCustomElem getCustomElem() {
    return (V2TIMCustomElem) elemOf(V2TIM_ELEM_TYPE_CUSTOM);
  }

  public V2TIMImageElem getImageElem() {
    return (V2TIMImageElem) elemOf(V2TIM_ELEM_TYPE_IMAGE);
  }

  public V2TIMSoundElem getSoundElem() {
    return (V2TIMSoundElem) elemOf(V2TIM_ELEM_TYPE_SOUND);
  }

  public V2TIMFaceElem getFaceElem() {
    return (V2TIMFaceElem) elemOf(V2TIM_ELEM_TYPE_FACE);
  }

  public String getCloudCustomData() {
    return cloudCustomData;
  }

  public void setCloudCustomData(String data) {
    cloudCustomData = data;
  }

  public int getLocalCustomInt() {
    return localCustomInt;
  }

  public void setLocalCustomInt(int value) {
    localCustomInt = value;
    if (stored != null) {
      stored.localCustomInt = value;
    }
  }

  public boolean isExcludedFromUnreadCount() {
    return excludedFromUnreadCount;
  }

  public void setExcludedFromUnreadCount(boolean excluded) {
    excludedFromUnreadCount = excluded;
  }

  public boolean isExcludedFromLastMessage() {
    return excludedFromLastMessage;
  }

  public void setExcludedFromLastMessage(boolean excluded) {
    excludedFromLastMessage = excluded;
  }
}
