/*
 * Initialises the IM SDK when subscribed. It replaces the module's manager, registers the
 * conversation listener and the module's message listener, then calls initSDK with the app id and
 * an SdkConnectionListener. Connection results arrive later as events through that listener.
 */
package com.tormevex.app.client.im;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

class InitImTask implements ObservableOnSubscribe<Object> {

    final IMManagerModule module;
    final int appId;

    InitImTask(IMManagerModule module, int appId) {
        this.module = module;
        this.appId = appId;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        module.logIMStep("initIM appId = " + appId);
        // Tear down any previous SDK instance before re-initialising
        if (module.timManager != null) {
            module.timManager.unInitSDK();
        }
        module.timManager = V2TIMManager.getInstance();
        module.timManager.getConversationManager().setConversationListener(new ConversationListenerImpl(this));
        module.timManager.getMessageManager().addAdvancedMsgListener(module.mV2TIMAdvancedMsgListener);
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        module.timManager.initSDK(module.getReactApplicationContext().getApplicationContext(), appId, config, new SdkConnectionListener(this));
        // The emitter completes as soon as initSDK returns, before any SDK callback, so
        // subscribers learn only that initialisation was started.
        emitter.onComplete();
    }
}
