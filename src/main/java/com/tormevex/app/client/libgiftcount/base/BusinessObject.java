/*
 * Parses JSON text into a JSONObject and passes it to the subclass hook fromJsonObject. Text that
 * is null, empty, malformed or not an object is logged, and the hook is never called for it.
 */
package com.tormevex.app.client.libgiftcount.base;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 基础对象
 */

public abstract class BusinessObject {
    protected BusinessObject() {
    }

    protected void parseJson(String json) {
        if (json != null && !json.equals("")) {
            try {
                JSONObject e = (JSONObject) (new JSONTokener(json)).nextValue();
                this.fromJsonObject(e);
            } catch (JSONException | ClassCastException exception) {
                Log.v("BusinessObject", exception.getMessage());
                exception.getStackTrace();
            }

        }
    }

    /**
     * Receives only a successfully parsed object from parseJson. Subclasses keep it or read their
     * fields from it.
     */
    protected abstract void fromJsonObject(JSONObject jsonObject);
}
