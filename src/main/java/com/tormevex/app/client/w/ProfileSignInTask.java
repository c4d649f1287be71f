/*
 * Reports a sign-in to MobclickAgent with the given profile id and provider. It needs no stored
 * context, so it does not depend on AnalyticsTracker.init.
 */
package com.tormevex.app.client.w;

import com.umeng.analytics.MobclickAgent;

final class ProfileSignInTask implements Runnable {

    final String profileId;
    final String provider;

    ProfileSignInTask(String profileId, String provider) {
        this.profileId = profileId;
        this.provider = provider;
    }

    @Override
    public void run() {
        MobclickAgent.onProfileSignIn(profileId, provider);
    }
}
