/*
 * Runnable that joins a channel through module.mAgManager, using ILVBModule's shared fields. A
 * request for the room in mNowRoomId resolves at once with code -1. Otherwise it sets the entering
 * flag, records uid and mic state, applies the profile, scenario, speakerphone and role, then
 * joins and keeps the promise in mEnterPromise. Any exception along the way clears mEntering and
 * rejects with code "-1".
 */
package com.tormevex.app.client.modules;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

class EnterRoomTask implements Runnable {

    final String roomId;
    final Promise promise;
    final String uid;
    final boolean micEnabled;
    final int scenario;
    final boolean speakerEnabled;
    final String extra;
    final ILVBModule module;

    EnterRoomTask(ILVBModule module, String roomId, Promise promise,
                  String uid, boolean micEnabled, int scenario, boolean speakerEnabled,
                  String extra) {
        this.module = module;
        this.roomId = roomId;
        this.promise = promise;
        this.uid = uid;
        this.micEnabled = micEnabled;
        this.scenario = scenario;
        this.speakerEnabled = speakerEnabled;
        this.extra = extra;
    }

    @Override
    public void run() {
        try {
            // Re-entering the current room resolves with a -1 result instead of rejecting, and the
            // promise is not stored. A null roomId throws here and ends in the reject branch.
            if (roomId.equals(module.mNowRoomId)) {
                WritableMap result = ILVBModule.callBackInfoToWritableMap(-1, "");
                promise.resolve(result);
                return;
            }
            // Set before any engine call; ResetAccompanyTask rejects while this flag is true.
            module.mEntering = true;
            // A non-numeric uid throws here. The catch below ends the entering state and rejects
            // the promise.
            module.mUid = Integer.valueOf(uid);
            module.m_bMicEnable = micEnabled;
            Log.d("ILVBModule", "scenario: " + scenario);
            module.mAgManager.setChannelProfile(1);
            module.mAgManager.setAudioScenario(this.scenario);
            // The speaker flag is recorded only when the engine returns 0, so on failure
            // m_bSpeakerEnable keeps its previous value.
            int code = module.mAgManager.setEnableSpeakerphone(speakerEnabled);
            if (code == 0) {
                module.m_bSpeakerEnable = this.speakerEnabled;
            }
            // Role 2 is the value SetRoleTask uses for any role other than "anchor".
            module.mAgManager.setClientRole(2);
            module.mAgManager.joinChannel(this.roomId, module.mUid, extra);
            // The promise is stored only after joinChannel returns, so it is not resolved here. If
            // joinChannel throws, mEnterPromise is not set and the catch rejects instead.
            module.mEnterPromise = this.promise;
        } catch (Exception e) {
            e.printStackTrace();
            module.mEntering = false;
            promise.reject("-1", e);
        }
    }

}
