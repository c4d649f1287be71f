// Stand-in for the APK channel library (working): reads and writes the channel entry in an APK's signing block.
package channel.apk.block.io;

import java.util.Map;

public class ApkChannelInfo {
  private final String channel;
  private final Map<String, String> extraInfo;

  ApkChannelInfo(String channel, Map<String, String> extraInfo) {
    this.channel = channel;
    this.extraInfo = extraInfo;
  }

  public String getChannel() {
    return channel;
  }

  public Map<String, String> getExtraInfo() {
    return extraInfo;
  }
}
