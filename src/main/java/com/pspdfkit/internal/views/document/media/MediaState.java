package com.pspdfkit.internal.views.document.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Snapshot of one media instance that can be parcelled across configuration changes and handed
 * back to its page on restore.
 */
public class MediaState implements Parcelable {

    public final static Creator<MediaState> CREATOR = new Creator<MediaState>() {
        @Override
        public MediaState createFromParcel(Parcel source) {
            return new MediaState(source);
        }

        @Override
        public MediaState[] newArray(int size) {
            return new MediaState[size];
        }
    };

    private final int pageIndex;
    private final int objectNumber;

    private boolean active = true;
    private int slot = 0;

    public MediaState(int pageIndex, int objectNumber, boolean active, int slot) {
        this.pageIndex = pageIndex;
        this.objectNumber = objectNumber;
        this.active = active;
        this.slot = slot;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; changing one side
     * without the other misaligns every later value.
     */
    public MediaState(Parcel source) {
        pageIndex = source.readInt();
        objectNumber = source.readInt();
        active = source.readByte() != 0;
        slot = source.readInt();
    }

    public int getObjectNumber() {
        return objectNumber;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getSlot() {
        return slot;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeInt(objectNumber);
        // Boolean stored as one byte, 1 for true and 0 for false, matching the read in the parcel
        // constructor.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeInt(slot);
    }
}
