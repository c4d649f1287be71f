// Stand-in for the colour recognition library (working): a bitmap's dominant colour, the average of
// the most common colour bucket (4 bits a channel) among its opaque pixels.
package color.recognition.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class ColorRecognitionClient {
  public interface Callback {
    void onRecognized(int color);
  }

  private final Bitmap bitmap;

  private ColorRecognitionClient(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public static ColorRecognitionClient from(Bitmap bitmap) {
    return new ColorRecognitionClient(bitmap);
  }

  public void recognize(Callback callback) {
    Map<Integer, long[]> buckets = new HashMap<>();
    long[] best = null;
    for (int y = 0; y < bitmap.getHeight(); y++) {
      for (int x = 0; x < bitmap.getWidth(); x++) {
        int pixel = bitmap.getPixel(x, y);
        if (Color.alpha(pixel) < 128) {
          continue;
        }
        int key = (Color.red(pixel) >> 4) << 8 | (Color.green(pixel) >> 4) << 4 | Color.blue(pixel) >> 4;
        long[] sums = buckets.get(key);
        if (sums == null) {
          sums = new long[4];
          buckets.put(key, sums);
        }
        sums[0]++;
        sums[1] += Color.red(pixel);
        sums[2] += Color.green(pixel);
        sums[3] += Color.blue(pixel);
        if (best == null || sums[0] > best[0]) {
          best = sums;
        }
      }
    }
    callback.onRecognized(best == null ? Color.TRANSPARENT
        : Color.rgb((int) (best[1] / best[0]), (int) (best[2] / best[0]), (int) (best[3] / best[0])));
  }
}
