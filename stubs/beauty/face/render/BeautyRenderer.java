// Stand-in for the face beauty renderer (plain): a renderer; it keeps the parameters it is given and draws nothing.
package beauty.face.render;

import android.content.Context;

import beauty.face.render.callback.RenderCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The Builder's setters ignore their arguments, so build() always gives a renderer with no
 * parameters. Each setter stores its values in one map under a fixed name, and getParams() returns
 * that map itself, so later calls show through it. Some arguments are dropped: the camera
 * orientation and the sticker mode. onDrawFrame hands back its input texture untouched. release()
 * empties the map but keeps the camera facing and the device orientation.
 */
public class BeautyRenderer {
  private final Map<String, Object> params = new HashMap<>();
  private int cameraFacing;
  private int deviceOrientation;

  public static void initialize(Context context) {
  }

  public static class Builder {
    public Builder(Context context) {
    }

    public Builder setEffectMode(int mode) {
      return this;
    }

    public Builder setInputType(int type) {
      return this;
    }

    public Builder setCreateContext(boolean create) {
      return this;
    }

    public Builder setReadBack(boolean readBack) {
      return this;
    }

    public Builder setCallback(RenderCallback callback) {
      return this;
    }

    public BeautyRenderer build() {
      return new BeautyRenderer();
    }
  }

  /** What the renderer was given, by parameter name. */
  public Map<String, Object> getParams() {
    return params;
  }

  public void onSurfaceCreated() {
  }

  public int onDrawFrame(int textureId, int width, int height) {
    return textureId;
  }

  public void onSurfaceDestroyed() {
  }

  public void release() {
    params.clear();
  }

  public void onCameraChange(int cameraFacing, int cameraOrientation) {
    this.cameraFacing = cameraFacing;
  }

  public int getCameraFacing() {
    return cameraFacing;
  }

  public void onDeviceOrientationChanged(int orientation) {
    deviceOrientation = orientation;
  }

  public int getDeviceOrientation() {
    return deviceOrientation;
  }

  public void setFilter(String filter) {
    params.put("filter", filter);
  }

  public void setMakeup(String makeup, float level) {
    params.put("makeup", makeup);
    params.put("makeupLevel", level);
  }

  public void setSticker(String sticker, String mode) {
    params.put("sticker", sticker);
  }

  public void setSkinDetectEnable(int enable) {
    params.put("skinDetectEnable", enable);
  }

  public void setBlurShape(int shape) {
    params.put("blurShape", shape);
  }

  public void setFilterLevel(float level) {
    params.put("filterLevel", level);
  }

  public void setBlurLevel(float level) {
    params.put("blurLevel", level);
  }

  public void setWhiteLevel(float level) {
    params.put("whiteLevel", level);
  }

  public void setRedLevel(float level) {
    params.put("redLevel", level);
  }

  public void setEyeLightingLevel(float level) {
    params.put("eyeLightingLevel", level);
  }

  public void setBeautyToothLevel(float level) {
    params.put("beautyToothLevel", level);
  }

  public void setEnlargingLevel(float level) {
    params.put("enlargingLevel", level);
  }

  public void setThinningLevel(float level) {
    params.put("thinningLevel", level);
  }

  public void setJewLevel(float level) {
    params.put("jewLevel", level);
  }

  public void setNoseLevel(float level) {
    params.put("noseLevel", level);
  }

  public void setForeheadLevel(float level) {
    params.put("foreheadLevel", level);
  }

  public void setMouthLevel(float level) {
    params.put("mouthLevel", level);
  }

  public void setCheekVLevel(float level) {
    params.put("cheekVLevel", level);
  }

  public void setSharpenLevel(float level) {
    params.put("sharpenLevel", level);
  }

  public void setMicroPouchLevel(float level) {
    params.put("microPouchLevel", level);
  }

  public void setMicroNasolabialLevel(float level) {
    params.put("microNasolabialLevel", level);
  }

  public void setCheekNarrowLevel(float level) {
    params.put("cheekNarrowLevel", level);
  }

  public void setCheekSmallLevel(float level) {
    params.put("cheekSmallLevel", level);
  }

  public void setBonesLevel(float level) {
    params.put("bonesLevel", level);
  }

  public void setLowerJawLevel(float level) {
    params.put("lowerJawLevel", level);
  }

  public void setEyeCircleLevel(float level) {
    params.put("eyeCircleLevel", level);
  }

  public void setCanthusLevel(float level) {
    params.put("canthusLevel", level);
  }

  public void setEyeSpaceLevel(float level) {
    params.put("eyeSpaceLevel", level);
  }

  public void setEyeRotateLevel(float level) {
    params.put("eyeRotateLevel", level);
  }

  public void setLongNoseLevel(float level) {
    params.put("longNoseLevel", level);
  }

  public void setPhiltrumLevel(float level) {
    params.put("philtrumLevel", level);
  }

  public void setSmileLevel(float level) {
    params.put("smileLevel", level);
  }

  public void setSlimmingLevel(float level) {
    params.put("slimmingLevel", level);
  }

  public void setLongLegLevel(float level) {
    params.put("longLegLevel", level);
  }

  public void setThinWaistLevel(float level) {
    params.put("thinWaistLevel", level);
  }

  public void setShoulderLevel(float level) {
    params.put("shoulderLevel", level);
  }

  public void setHipSlimLevel(float level) {
    params.put("hipSlimLevel", level);
  }

  public void setHeadSlimLevel(float level) {
    params.put("headSlimLevel", level);
  }

  public void setLegsSlimLevel(float level) {
    params.put("legsSlimLevel", level);
  }
}
