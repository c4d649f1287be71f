/*
 * Wraps one JSONObject and exposes typed getters that do not throw. A missing key or a wrong type
 * prints a stack trace and returns a default such as 0, false, an empty string or an empty
 * container. An instance is built from JSON text, a ready JSONObject or a Parcel, and
 * serializeJson writes the same object back out when parceling. putValue creates the object on
 * first write, so setters also work on an instance built from unparsable text.
 */
package com.tormevex.app.client.libgiftcount.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SampleParcelableObject extends ParcelableObject {
    /**
     * Used by Android to recreate instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<SampleParcelableObject> CREATOR = new SampleParcelableObjectCreator();
    protected JSONObject jsonObject;

    /**
     * Text that is null, empty or not an object leaves jsonObject null, and reads then behave as
     * on an empty object.
     */
    public SampleParcelableObject(String json) {
        this.parseJson(json);
    }

    /**
     * Keeps the given object itself, so later putValue calls also change the caller's JSONObject.
     */
    public SampleParcelableObject(JSONObject jsonObject) {
        this.fromJsonObject(jsonObject);
    }

    /**
     * Reads back the JSON string that writeToParcel stored and parses it again into jsonObject.
     */
    public SampleParcelableObject(Parcel in) {
        super.readFromParcel(in);
    }

    /**
     * Falls back to Object.toString when no object is held, so the result is never null, but it is
     * then not JSON.
     */
    public String toJsonString() {
        this.jsonObject = this.getJsonObject();
        return this.jsonObject != null ? this.jsonObject.toString() : this.toString();
    }

    @Override
    protected String serializeJson() {
        // No object, from null, empty or malformed text, travels as null and reads back as none.
        return this.jsonObject != null ? this.jsonObject.toString() : null;
    }

    @Override
    protected void fromJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJsonObject() {
        return this.jsonObject;
    }

    /**
     * The wrapped object, or an empty one when none was set, so that every key is missing.
     */
    private JSONObject values() {
        return this.jsonObject != null ? this.jsonObject : new JSONObject();
    }

    /**
     * Returns the JSONObject itself, as put does. A JSONException, such as one for a NaN double,
     * is printed and the object is returned unchanged.
     */
    public JSONObject putValue(String key, Object object) {
        if (this.jsonObject == null) {
            this.jsonObject = new JSONObject();
        }
        try {
            return this.jsonObject.put(key, object);
        } catch (JSONException e) {
            e.printStackTrace();
            return this.jsonObject;
        }
    }

    /**
     * Reads the value as a string first, so both "12.50" and 12.5 parse. A missing or non-numeric
     * value gives 0.0.
     */
    public BigDecimal getBigDecimal(String key) {
        try {
            return new BigDecimal(this.values().getString(key));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            return new BigDecimal("0.0");
        }
    }

    public boolean getBoolean(String key) {
        try {
            return this.values().getBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns a boxed Double. org.json coerces numeric strings such as "3.5", and a missing key
     * gives 0.0.
     */
    public Double getDouble(String key) {
        try {
            return this.values().getDouble(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0.0D;
        }
    }

    /**
     * org.json converts other numbers by truncation, so a stored 2.9 reads as 2. A missing or
     * non-numeric value gives 0.
     */
    public int getInt(String key) {
        try {
            return this.values().getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public JSONArray getJsonArray(String key) {
        try {
            return this.values().getJSONArray(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    public JSONObject getNestedJsonObject(String key) {
        try {
            return this.values().getJSONObject(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public long getLong(String key) {
        try {
            return this.values().getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * org.json turns non-string values into their text, so 5 reads as "5". A missing key gives the
     * empty string.
     */
    public String getString(String key) {
        try {
            return this.values().getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * False whenever no object is held, because values() then supplies an empty one.
     */
    public boolean hasKey(String key) {
        return this.values().has(key);
    }
}
