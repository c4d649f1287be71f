package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

class AmplitudeExtractTask implements Runnable {
  final AudioManagerModule module;
  final String filePath;
  final Promise promise;

  AmplitudeExtractTask(AudioManagerModule module, String filePath, Promise promise) {
    this.module = module;
    this.filePath = filePath;
    this.promise = promise;
  }

  public void run() {
    ArrayList<Integer> list = new ArrayList<>();
    File file = new File(filePath);
    try {
      short s1;
      short s2;
      DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
      while (dataInputStream.available() > 0) {
        int values = 0;
        s1 = Short.reverseBytes(dataInputStream.readShort());
        s2 = Short.reverseBytes(dataInputStream.readShort());
        double d1 = (Math.abs(s1) + Math.abs(s2) + 0.0D) / 2.0D;
        if (d1 > 0.0D)
          values = (int) (Math.log10(d1) * 20.0D);
        list.add(Integer.valueOf(values));
      }
      dataInputStream.close();
      promise.resolve(list);
    } catch (Exception e) {
      promise.reject("-1", e);
    }
  }
}
