// Stand-in for the APK channel library (working): reads and writes the channel entry in an APK's signing block.
package channel.apk.block.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkSignatureWriter {
  /** Writes the channel and the extra entries into the APK's signing block; an APK without one is refused. */
  public static void write(File apk, String channel, Map<String, String> extraInfo) throws ApkSignatureV2Exception, IOException {
    ApkSigningBlock block = new ApkSigningBlock(Files.readAllBytes(apk.toPath()));
    try {
      JSONObject json = new JSONObject();
      for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
        json.put(entry.getKey(), entry.getValue());
      }
      json.put("channel", channel);
      block.pairs.put(ApkSigningBlock.CHANNEL_ID, json.toString().getBytes(StandardCharsets.UTF_8));
    } catch (JSONException e) {
      throw new IOException(e);
    }
    Files.write(apk.toPath(), block.toApk());
  }
}
