/*
 * A list of GiftInfo built from JSON array text and turned back into it. Each array entry that is
 * an object becomes a GiftInfo sharing that object. An entry that is not an object is skipped with
 * a printed stack trace.
 */
package com.tormevex.app.client.libgiftcount.entity;

import com.tormevex.app.client.libgiftcount.base.BusinessObjectList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物信息列表
 */

public class GiftInfoList extends BusinessObjectList<GiftInfo> {
    public GiftInfoList() {
    }

    public GiftInfoList(String json) {
        JSONArray array = super.parseJsonArray(json);

        for (int i = 0; i < array.length(); ++i) {
            try {
                this.add(new GiftInfo(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Puts the array into a holder object and reads it back with getString, which yields the
     * array's compact JSON text, for example [{"giftId":"7"}]. An empty list gives "[]".
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();

        for (int i = 0; i < this.size(); ++i) {
            GiftInfo gift = this.get(i);
            array.put(gift.getJsonObject());
        }

        try {
            jsonObject.put("json", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObject.getString("json");
        } catch (JSONException e) {
            e.printStackTrace();
            return "[]";
        }
    }
}
