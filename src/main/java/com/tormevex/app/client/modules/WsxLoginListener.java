package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

/**
 * A tap on the WSX login page's own link: handled as on the one-click login page.
 */
class WsxLoginListener extends OneKeyLoginListener {
    WsxLoginListener(Promise promise) {
        super(promise);
    }
}
