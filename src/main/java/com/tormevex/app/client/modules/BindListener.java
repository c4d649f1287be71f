package com.tormevex.app.client.modules;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.Promise;

import g.j.a.e.i_2;

/**
 * A tap on the real-name bind page's own link: the user leaves the page for another way, so the promise is
 * rejected with "-3".
 */
class BindListener implements i_2 {
    final Promise promise;

    BindListener(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void a(Context context, View view) {
        promise.reject("-3", "手动认证");
    }
}
