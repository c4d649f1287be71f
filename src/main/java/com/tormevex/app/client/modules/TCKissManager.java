package com.tormevex.app.client.modules;

import com.tormevex.app.client.resources.AppResources;

/**
 * "TCKissView": kisses float up while its prop "running" is true.
 */
public class TCKissManager extends TCUpvoteManager {
    public TCKissManager() {
        super("TCKissView", AppResources.DrawableRes.iloveuic);
    }
}
