/*
 * Relays the SDK's connection and login-state callbacks to JavaScript as module events, each
 * followed by a log line. Only a connect failure carries data: a map with the SDK code and
 * description. The connecting, connected, kicked-offline and user-signature-expired events are
 * sent with null parameters.
 */
package com.tormevex.app.client.im;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tencent.imsdk.v2.V2TIMSDKListener;

class SdkConnectionListener extends V2TIMSDKListener {

    final InitImTask owner;

    SdkConnectionListener(InitImTask owner) {
        this.owner = owner;
    }

    @Override
    public void onConnecting() {
        owner.module.sendEvent("onIMConnecting", null);
        owner.module.logIMStep("onIMConnecting");
    }

    @Override
    public void onConnectSuccess() {
        owner.module.sendEvent("onIMConnected", null);
        owner.module.logIMStep("onIMConnected");
    }

    @Override
    public void onConnectFailed(int code, String error) {
        WritableMap params = Arguments.createMap();
        params.putInt("code", code);
        params.putString("desc", error);
        owner.module.sendEvent("onIMConnectFailed", params);
        // The error text is appended straight after the event name with no separator.
        owner.module.logIMStep("onIMConnectFailed" + error);
    }

    @Override
    public void onKickedOffline() {
        owner.module.sendEvent("onForceOffline", null);
        owner.module.logIMStep("onForceOffline");
    }

    @Override
    public void onUserSigExpired() {
        owner.module.sendEvent("onUserSigExpired", null);
        owner.module.logIMStep("onUserSigExpired");
    }
}
