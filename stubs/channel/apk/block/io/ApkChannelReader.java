// Stand-in for the APK channel library (working): reads and writes the channel entry in an APK's signing block.
package channel.apk.block.io;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ApkChannelReader {
  /** The channel written into the APK's signing block, or null when there is none. */
  public static ApkChannelInfo read(File apk) {
    try {
      byte[] value = new ApkSigningBlock(Files.readAllBytes(apk.toPath())).pairs.get(ApkSigningBlock.CHANNEL_ID);
      if (value == null) {
        return null;
      }
      JSONObject json = new JSONObject(new String(value, StandardCharsets.UTF_8));
      Map<String, String> extra = new HashMap<>();
      for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
        String key = keys.next();
        extra.put(key, json.getString(key));
      }
      return new ApkChannelInfo(extra.remove("channel"), extra);
    } catch (Exception e) {
      return null;
    }
  }
}
