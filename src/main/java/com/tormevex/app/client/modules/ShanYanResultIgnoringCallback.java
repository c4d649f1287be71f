/*
 * Implements a_2 with an empty handler, so every type, code and message it receives is dropped.
 */
package com.tormevex.app.client.modules;

import g.j.a.e.a_2;

class ShanYanResultIgnoringCallback implements a_2 {
  final ShanYanModule module;

  ShanYanResultIgnoringCallback(ShanYanModule module) {
    this.module = module;
  }

  @Override
  public void a(int type, int code, String message) {
    // ignored
  }
}
