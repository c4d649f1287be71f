/*
 * Turns a file of raw sample bytes into a list of per-frame loudness values and resolves the
 * promise with that list, or rejects with code "-1" on any exception.
 */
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
      short left;
      short right;
      DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
      // Each pass reads two 16-bit values as one left/right frame, and reverseBytes turns
      // DataInputStream's big-endian reads into little-endian samples. A trailing odd byte makes
      // readShort throw EOFException, so the whole call rejects and the partial list is dropped.
      while (dataInputStream.available() > 0) {
        int decibels = 0;
        left = Short.reverseBytes(dataInputStream.readShort());
        right = Short.reverseBytes(dataInputStream.readShort());
        // This is the mean absolute amplitude in decibels: left 1000 and right -1000 average to
        // 1000, and 20 * log10(1000) = 60. A silent frame stays 0, because log10(0) would be
        // negative infinity.
        double amplitude = (Math.abs(left) + Math.abs(right)) / 2.0D;
        if (amplitude > 0.0D)
          decibels = (int) (Math.log10(amplitude) * 20.0D);
        list.add(decibels);
      }
      dataInputStream.close();
      promise.resolve(list);
    } catch (Exception e) {
      promise.reject("-1", e);
    }
  }
}
