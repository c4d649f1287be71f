/*
 * Groups permission name constants in the nested Permissions class: four custom permissions named
 * with the same application id as BuildConfig, plus the platform's CHANGE_NETWORK_STATE
 * permission.
 */
package com.tormevex.app.client;

public final class PushPermissions {
    public static final class Permissions {
        public static final String processPushMsg = "com.jiaoyou.app.qingmang.permission.PROCESS_PUSH_MSG";
        public static final String pushProvider = "com.jiaoyou.app.qingmang.permission.PUSH_PROVIDER";
        public static final String pushWriteProvider = "com.jiaoyou.app.qingmang.permission.PUSH_WRITE_PROVIDER";
        public static final String mipushReceive = "com.jiaoyou.app.qingmang.permission.MIPUSH_RECEIVE";
        public static final String changeNetworkState = "android.permission.CHANGE_NETWORK_STATE";
    }
}
