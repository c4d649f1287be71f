/*
 * Base order data shared by both channels: app credentials, merchant ids and device info, with
 * deviceId taken from the context at construction.
 */
package com.tormevex.app.client.pay;

import android.content.Context;

import com.tormevex.app.client.logging.DeviceInfo;

public class PayOrderInfo {
    /**
     * Both buildParams methods read appId, appKey, mcid and scid and send them under the same key
     * names.
     */
    private String appId;
    private String appKey;
    private String mcid;
    private String scid;
    private String deviceId;
    /**
     * Defaults to 1; buildParams in both channels sends a fixed "1" rather than reading this
     * field.
     */
    private int deviceType = 1;
    private String remark;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getMcid() {
        return mcid;
    }

    public String getScid() {
        return scid;
    }

    public String getRemark() {
        return remark;
    }

    public PayOrderInfo(Context ctx) {
        // Set at construction and replaceable through setDeviceId, while buildParams fetches the
        // id from DeviceInfo again.
        this.deviceId = DeviceInfo.getDeviceId(ctx);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMcid(String mcid) {
        this.mcid = mcid;
    }

    public void setScid(String scid) {
        this.scid = scid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
