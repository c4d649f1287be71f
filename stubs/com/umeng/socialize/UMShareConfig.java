// Stand-in for the Umeng share SDK (plain): a sign-in and share service.
package com.umeng.socialize;

public class UMShareConfig {
  public void isNeedAuthOnGetUserInfo(boolean need) {
  }

  public void isOpenShareEditActivity(boolean open) {
  }

  public void setSinaAuthType(int type) {
  }
}
