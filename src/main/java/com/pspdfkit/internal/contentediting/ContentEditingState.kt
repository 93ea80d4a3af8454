package com.pspdfkit.internal.contentediting

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the content editing state and its Parcelable functionality.
 */
internal class ContentEditingState private constructor() : Parcelable {
    /**
     * Mutable so the page can change after construction; only this index is written to the parcel.
     */
    var pageIndex: Int = 0

    constructor(pageIndex: Int) : this() {
        this.pageIndex = pageIndex
    }

    /**
     * Must read fields in the same order writeToParcel writes them; currently just the single page
     * index.
     */
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageIndex)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android can find it as the static Parcelable creator through the companion
     * object.
     */
    companion object CREATOR : Parcelable.Creator<ContentEditingState> {
        override fun createFromParcel(parcel: Parcel): ContentEditingState = ContentEditingState(parcel)

        override fun newArray(size: Int): Array<ContentEditingState?> = arrayOfNulls(size)
    }
}
