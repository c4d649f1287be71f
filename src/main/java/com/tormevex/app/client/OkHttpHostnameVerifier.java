/*
 * Checks a TLS host name with OkHttp's standard verifier. The stored factory plays no part in
 * verify.
 */
package com.tormevex.app.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

class OkHttpHostnameVerifier implements HostnameVerifier {
  final MainActivity.ReactOkHttpClientFactory factory;

  OkHttpHostnameVerifier(MainActivity.ReactOkHttpClientFactory factory) {
    this.factory = factory;
  }

  @Override
  public boolean verify(String hostname, SSLSession session) {
    return OkHostnameVerifier.INSTANCE.verify(hostname, session);
  }
}
