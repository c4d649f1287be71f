/*
 * Bridges a k_2.a_2 callback to a React promise: the boolean overload resolves the promise with
 * its argument, while float values are ignored.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

import g.n.a.k_2;

class FlashDownloaderCallback
    implements k_2.a_2 {
  final FlashDownloader downloader;
  final Promise promise;

  FlashDownloaderCallback(FlashDownloader downloader, Promise promise) {
    this.downloader = downloader;
    this.promise = promise;
  }

  @Override
  public void a(boolean result) {
    this.promise.resolve(result);
  }

  @Override
  public void a(float value) {
    // no-op
  }
}
