/*
 * Forwards the SDK's new-conversation and conversation-changed callbacks to the module that owns
 * the InitImTask. Each callback logs the list size, then passes the list as it is to
 * onConversationRefresh.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;

import java.util.List;

class ConversationListenerImpl extends V2TIMConversationListener {

    final InitImTask owner;

    ConversationListenerImpl(InitImTask owner) {
        this.owner = owner;
    }

    @Override
    public void onNewConversation(List<V2TIMConversation> conversationList) {
        owner.module.logIMStep("onNewConversation convSize = " + conversationList.size());
        owner.module.onConversationRefresh(conversationList);
    }

    @Override
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
        owner.module.logIMStep("onConversationChanged convSize = " + conversationList.size());
        // Changed conversations take the same path as new ones, and the module gets nothing that
        // tells the two apart.
        owner.module.onConversationRefresh(conversationList);
    }
}
