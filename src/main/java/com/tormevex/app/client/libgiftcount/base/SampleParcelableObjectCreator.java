/*
 * Rebuilds SampleParcelableObject instances from a Parcel through their Parcel constructor and
 * makes arrays of them, as Parcelable.Creator requires.
 */
package com.tormevex.app.client.libgiftcount.base;

import android.os.Parcel;
import android.os.Parcelable;

final class SampleParcelableObjectCreator implements Parcelable.Creator<SampleParcelableObject> {
    public SampleParcelableObjectCreator() {
    }

    @Override
    public SampleParcelableObject createFromParcel(Parcel in) {
        return new SampleParcelableObject(in);
    }

    @Override
    public SampleParcelableObject[] newArray(int size) {
        return new SampleParcelableObject[size];
    }
}
