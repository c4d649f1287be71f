// Stand-in for the APK channel library (working): reads and writes the channel entry in an APK's signing block.
package channel.apk.block.io;

public class ApkSignatureV2Exception extends Exception {
  public ApkSignatureV2Exception(String message) {
    super(message);
  }
}
