/*
 * Rebuilds a GiftInfo, with its JSON fields, from a Parcel through GiftInfo's Parcel constructor,
 * and creates GiftInfo arrays.
 */
package com.tormevex.app.client.libgiftcount.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftInfoCreator implements Parcelable.Creator<GiftInfo> {
    public GiftInfoCreator() {
    }

    @Override
    public GiftInfo createFromParcel(Parcel in) {
        return new GiftInfo(in);
    }

    @Override
    public GiftInfo[] newArray(int size) {
        return new GiftInfo[size];
    }
}
