// Stand-in for the Logan log SDK (working): lines are appended to a day's log file in the app's files dir.
package com.dianping.logan;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logan {
  private static File dir;
  private static Writer writer;
  private static String writerDay;

  public static synchronized void init(Context context) {
    dir = new File(context.getFilesDir(), "logan");
    dir.mkdirs();
  }

  static File fileOf(String day) {
    return new File(dir, day + ".log");
  }

  static String today() {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
  }

  /** Appends one line of the given type; before init there is nowhere to write. */
  public static synchronized void w(String log, int type) {
    if (dir == null) {
      return;
    }
    try {
      String day = today();
      if (writer == null || !day.equals(writerDay)) {
        if (writer != null) {
          writer.close();
        }
        writer = new FileWriter(fileOf(day), true);
        writerDay = day;
      }
      writer.write(System.currentTimeMillis() + "\t" + type + "\t" + log + "\n");
    } catch (IOException e) {
      writer = null;
    }
  }

  /** Flushes what was written to the file. */
  public static synchronized void f() {
    try {
      if (writer != null) {
        writer.flush();
      }
    } catch (IOException e) {
      writer = null;
    }
  }
}
