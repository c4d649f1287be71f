/*
 * An ArrayList of business objects whose subclasses turn JSON array text into a JSONArray and then
 * build one element from each entry.
 */
package com.tormevex.app.client.libgiftcount.base;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * 对象的list
 */

public class BusinessObjectList<E extends BusinessObject> extends ArrayList<E> {

    public BusinessObjectList() {

    }

    /**
     * Null, empty, malformed or non-array text yields an empty JSONArray, so callers can loop over
     * the result without a null check.
     */
    protected JSONArray parseJsonArray(String json) {
        if (json != null && !json.equals("")) {
            try {
                return (JSONArray) (new JSONTokener(json)).nextValue();
            } catch (JSONException | ClassCastException e) {
                e.getStackTrace();
            }
        }

        return new JSONArray();
    }
}
