// Stand-in for the Tencent TRTC SDK (plain): a device and a server. The cloud answers its calls and calls its listener back for the local user (enter, exit, role switch, other-room connect); no media flows.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
  private String userId;

  public TXCloudVideoView(Context context) {
    super(context);
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
