/*
 * Receives an integer code and a result string and only logs them at error level under the
 * ShanYanModule tag; nothing is resolved or rejected.
 */
package com.tormevex.app.client.modules;

import android.util.Log;

import g.j.a.e.e_2;

class AppInitCallback implements e_2 {
    final AppInitModule module;

    AppInitCallback(AppInitModule module) {
        this.module = module;
    }

    @Override
    public void a(int code, String result) {
        Log.e("ShanYanModule", "初始化： code==" + code + "   result==" + result);
    }
}
