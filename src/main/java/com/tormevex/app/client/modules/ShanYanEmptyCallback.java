/*
 * Implements a_2 with an empty method, so every code and result passed to it is ignored.
 */
package com.tormevex.app.client.modules;

import g.j.a.e.a_2;

class ShanYanEmptyCallback implements a_2 {
    final ShanYanModule module;

    ShanYanEmptyCallback(ShanYanModule module) {
        this.module = module;
    }

    @Override
    public void a(int code, int result1, String result2) {
    }
}
