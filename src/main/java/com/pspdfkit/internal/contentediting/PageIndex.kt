package com.pspdfkit.internal.contentediting

import android.os.Parcel
import android.os.Parcelable

internal class PageIndex(val pageIndex: Int) : Parcelable {
    /**
     * Reads the single int in the same order writeToParcel writes it; the two must stay in step.
     */
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageIndex)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires the creator to be reachable as a static field named CREATOR, which this
     * named companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<PageIndex> {
        override fun createFromParcel(parcel: Parcel): PageIndex {
            return PageIndex(parcel)
        }

        override fun newArray(size: Int): Array<PageIndex?> {
            return arrayOfNulls(size)
        }
    }
}
