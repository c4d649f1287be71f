// Stand-in for the Tencent TRTC SDK (plain): a device and a server. The cloud answers its calls and calls its listener back for the local user (enter, exit, role switch, other-room connect); no media flows.
package com.tencent.liteav.device;

public class TXDeviceManager {
  private boolean frontCamera = true;
  private float zoomRatio = 1;

  public void switchCamera(boolean frontCamera) {
    this.frontCamera = frontCamera;
  }

  public boolean isFrontCamera() {
    return frontCamera;
  }

  public float getCameraZoomMaxRatio() {
    return 8;
  }

  public void setCameraZoomRatio(float ratio) {
    zoomRatio = ratio;
  }

  public float getCameraZoomRatio() {
    return zoomRatio;
  }
}
