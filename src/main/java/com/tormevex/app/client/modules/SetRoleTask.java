/*
 * Runnable that sets the client role and resolves with callBackInfoToWritableMap holding the
 * engine's result code. It resolves with code 1003 when no engine exists, and it never rejects.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

class SetRoleTask implements Runnable {

    final ILVBModule module;
    final Promise promise;
    final String role;

    SetRoleTask(ILVBModule module, Promise promise, String role) {
        this.module = module;
        this.promise = promise;
        this.role = role;
    }

    @Override
    public void run() {
        if (module.mAgManager.getRtcEngine() == null) {
            WritableMap result = ILVBModule.callBackInfoToWritableMap(1003, "");
            promise.resolve(result);
            return;
        }
        // "anchor" maps to 1 and any other value, null included, maps to 2, since
        // "anchor".equals(null) is false.
        int code = module.mAgManager.setClientRole("anchor".equals(role) ? 1 : 2);
        WritableMap result = ILVBModule.callBackInfoToWritableMap(code, "");
        promise.resolve(result);
    }

}
