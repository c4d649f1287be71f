/*
 * A blur view that can be built from a context alone, passing null as the second superclass
 * argument.
 */
package com.tormevex.app.client.view.blurView;

import android.content.Context;

import g.o.a.b.f_2;

public class BlurView extends f_2 {
    public BlurView(Context hostContext) {
        super(hostContext, null);
    }
}
