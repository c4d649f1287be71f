// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
// The service's side as another party sees it: a message sent from another user, a user forced off,
// a user's sig expiring, and a device's connection failing.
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

  public static void expireUserSig(String userID) {
    V2TIMManager.getInstance().expireUserSig(userID);
  }

  public static void failConnection(int code, String error) {
    V2TIMManager.getInstance().connectFailed(code, error);
  }
}
