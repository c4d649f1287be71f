/*
 * A gift event backed by one JSON object. Getters read fixed keys such as giftId, giftCount, vipLv
 * and toUserId, and fall back to an empty string or zero when a key is missing or has the wrong
 * type. Only totalGiftDiamond, giftCount and currentTime can be written; each setter adds or
 * replaces that key in the same object. It parcels as its JSON text, and its own CREATOR rebuilds
 * a GiftInfo rather than the base type.
 */
package com.tormevex.app.client.libgiftcount.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormevex.app.client.libgiftcount.base.SampleParcelableObject;

import org.json.JSONObject;

/**
 * 礼物信息
 */

public class GiftInfo extends SampleParcelableObject {
    public static final Parcelable.Creator<GiftInfo> CREATOR = new GiftInfoCreator();

    /**
     * Starts from an empty object, so serialization gives "{}" rather than null.
     */
    public GiftInfo() {
        super("{}");
    }

    public GiftInfo(String json) {
        super(json);
    }

    public GiftInfo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public GiftInfo(Parcel in) {
        super(in);
    }

    public String getFromUserUrl() {
        return getString("fromUserUrl");
    }

    public String getUsername() {
        return getString("username");
    }

    public String getUserId() {
        return getString("userId");
    }

    public int getVipLevel() {
        return getInt("vipLv");
    }

    public String getGiftUrl() {
        return getString("giftUrl");
    }

    public String getGiftName() {
        return getString("giftName");
    }

    public String getGiftId() {
        return getString("giftId");
    }

    public int getGiftCount() {
        return getInt("giftCount");
    }

    public int getType() {
        return getInt("type");
    }

    public int getStartCount() {
        return getInt("startCount");
    }

    public int getGroupNum() {
        return getInt("groupNum");
    }

    public double getCurrentGiftDiamond() {
        return getDouble("currentGiftDiamond");
    }

    public double getTotalGiftDiamond() {
        return getDouble("totalGiftDiamond");
    }

    public long getCurrentTime() {
        return getLong("currentTime");
    }

    public int getToVipLevel() {
        return getInt("toVipLv");
    }

    /**
     * The key is tousername in lower case, unlike toUserId and toUserUrl.
     */
    public String getToUsername() {
        return getString("tousername");
    }

    public String getToUserId() {
        return getString("toUserId");
    }

    public String getToUserUrl() {
        return getString("toUserUrl");
    }

    public void setTotalGiftDiamond(double value) {
        putValue("totalGiftDiamond", value);
    }

    public void setGiftCount(int count) {
        putValue("giftCount", count);
    }

    public void setCurrentTime(long currentTime) {
        putValue("currentTime", currentTime);
    }
}
