// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
// The service's side as another party sees it: a message sent from another user, and a user forced off.
package com.tencent.imsdk.v2;

public final class IMServer {
  private IMServer() {
  }

  /** Another user sends the message, to a user or to a group. */
  public static void send(String sender, String userID, String groupID, V2TIMMessage message) {
    message.sender = sender;
    message.userID = userID;
    message.groupID = groupID;
    V2TIMManager.getInstance().deliver(message);
  }

  public static void kickOffline(String userID) {
    V2TIMManager.getInstance().kickOffline(userID);
  }
}
