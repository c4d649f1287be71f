package com.tormevex.app.client.im;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMManager;

import h.a.E;
import h.a.F;
import h.a.b.f_2;

class QuitGroupTask implements F<Object> {
  final IMManagerModule module;

  final String groupId;
  final Promise promise;

  QuitGroupTask(IMManagerModule module, String groupId, Promise promise) {
    this.module = module;
    this.groupId = groupId;
    this.promise = promise;
  }

  @Override
  public void a(@f_2 E<Object> emitter) {
    // Returns before the SDK answers. The result and the mGroups cleanup happen in
    // QuitGroupCallback.
    V2TIMManager.getInstance().quitGroup(groupId, new QuitGroupCallback(this));
    emitter.a();
  }
}
