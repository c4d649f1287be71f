// Stand-in for Huawei's HMS push SDK (plain): a push service; it delivers nothing.
package com.huawei.hms.push;

public class RemoteMessage {
}
