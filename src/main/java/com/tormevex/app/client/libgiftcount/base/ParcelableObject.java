/*
 * Makes JSON-backed objects Parcelable by carrying each one as a single JSON string. writeToParcel
 * asks the subclass to serialize and writes that text. readFromParcel reads the text back and runs
 * it through parseJson again.
 */
package com.tormevex.app.client.libgiftcount.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础对象
 */

public abstract class ParcelableObject extends BusinessObject implements Parcelable {
    private String rawJson;

    protected ParcelableObject() {
    }

    protected abstract String serializeJson();

    private void parseRawJson() {
        this.parseJson(this.rawJson);
    }

    @Override
    protected void parseJson(String json) {
        super.parseJson(json);
        // Set whether or not parsing succeeded, so rawJson holds the last text seen even if it was
        // unparsable.
        this.rawJson = json;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        this.rawJson = this.serializeJson();
        dest.writeString(this.rawJson);
    }

    protected void readFromParcel(Parcel in) {
        this.rawJson = in.readString();
        this.parseRawJson();
    }
}
