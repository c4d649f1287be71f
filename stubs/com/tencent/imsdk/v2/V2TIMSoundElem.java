// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
// The sound stays where the sender recorded it; a download copies it to the path asked for.
package com.tencent.imsdk.v2;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class V2TIMSoundElem extends V2TIMElem {
  private final String path;
  private final int duration;

  V2TIMSoundElem(String path, int duration) {
    this.path = path;
    this.duration = duration;
  }

  public String getPath() {
    return path;
  }

  public int getDuration() {
    return duration;
  }

  public void downloadSound(String destPath, V2TIMDownloadCallback callback) {
    try {
      File source = new File(path);
      Files.copy(source.toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
      callback.onProgress(new V2ProgressInfo(source.length(), source.length()));
      callback.onSuccess();
    } catch (Exception e) {
      callback.onError(6008, "download failed: " + e);
    }
  }
}
