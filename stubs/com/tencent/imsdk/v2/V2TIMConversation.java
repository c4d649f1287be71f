// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
  public static final int V2TIM_C2C = 1;
  public static final int V2TIM_GROUP = 2;

  final String conversationID;
  final String userID;
  final String groupID;
  int unreadCount;
  V2TIMMessage lastMessage;

  V2TIMConversation(String userID, String groupID) {
    this.userID = userID;
    this.groupID = groupID;
    conversationID = groupID != null ? "group_" + groupID : "c2c_" + userID;
  }

  public String getConversationID() {
    return conversationID;
  }

  public int getType() {
    return groupID != null ? V2TIM_GROUP : V2TIM_C2C;
  }

  public String getUserID() {
    return userID;
  }

  public String getGroupID() {
    return groupID;
  }

  /**
   * The show name here is just the group ID or user ID, whereas the SDK shows a group's name, or a
   * user's remark or nickname, when one is set.
   */
  public String getShowName() {
    return groupID != null ? groupID : userID;
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  public V2TIMMessage getLastMessage() {
    return lastMessage;
  }
}
