// Stand-in for the APK channel library (working): reads and writes the channel entry in an APK's signing block.
// The block sits between the zip entries and the central directory: its size, its id-value pairs, its size
// again and the magic; the end-of-central-directory record gives where the central directory starts.
package channel.apk.block.io;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class ApkSigningBlock {
  static final int CHANNEL_ID = 0x63686e6c;
  private static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

  final byte[] apk;
  final int eocdOffset;
  final int cdOffset;
  final int blockOffset;
  final Map<Integer, byte[]> pairs = new LinkedHashMap<>();

  ApkSigningBlock(byte[] apk) throws ApkSignatureV2Exception {
    this.apk = apk;
    ByteBuffer buf = ByteBuffer.wrap(apk).order(ByteOrder.LITTLE_ENDIAN);
    int eocd = -1;
    for (int i = apk.length - 22; i >= Math.max(0, apk.length - 22 - 0xFFFF); i--) {
      if (buf.getInt(i) == 0x06054b50 && (buf.getShort(i + 20) & 0xFFFF) == apk.length - 22 - i) {
        eocd = i;
        break;
      }
    }
    if (eocd < 0) {
      throw new ApkSignatureV2Exception("not a zip file");
    }
    eocdOffset = eocd;
    cdOffset = buf.getInt(eocd + 16);
    if (cdOffset < 32 || cdOffset > eocd || !ByteBuffer.wrap(apk, cdOffset - 16, 16).equals(ByteBuffer.wrap(MAGIC))) {
      throw new ApkSignatureV2Exception("no APK signing block");
    }
    long size = buf.getLong(cdOffset - 24);
    if (size < 24 || size + 8 > cdOffset || buf.getLong((int) (cdOffset - size - 8)) != size) {
      throw new ApkSignatureV2Exception("APK signing block is damaged");
    }
    blockOffset = (int) (cdOffset - size - 8);
    for (int at = blockOffset + 8; at < cdOffset - 24; ) {
      int length = (int) buf.getLong(at);
      byte[] value = new byte[length - 4];
      System.arraycopy(apk, at + 12, value, 0, value.length);
      pairs.put(buf.getInt(at + 8), value);
      at += 8 + length;
    }
  }

  /** The APK with the block rebuilt from the pairs and the central directory moved behind it. */
  byte[] toApk() {
    ByteArrayOutputStream block = new ByteArrayOutputStream();
    for (Map.Entry<Integer, byte[]> pair : pairs.entrySet()) {
      block.write(le(8 + 4 + pair.getValue().length).putLong(4 + pair.getValue().length).putInt(pair.getKey()).array(), 0, 12);
      block.write(pair.getValue(), 0, pair.getValue().length);
    }
    long size = block.size() + 8 + 16;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(apk, 0, blockOffset);
    out.write(le(8).putLong(size).array(), 0, 8);
    out.write(block.toByteArray(), 0, block.size());
    out.write(le(8).putLong(size).array(), 0, 8);
    out.write(MAGIC, 0, MAGIC.length);
    int newCdOffset = out.size();
    out.write(apk, cdOffset, apk.length - cdOffset);
    byte[] result = out.toByteArray();
    ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN).putInt(newCdOffset + (eocdOffset - cdOffset) + 16, newCdOffset);
    return result;
  }

  private static ByteBuffer le(int size) {
    return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
  }
}
