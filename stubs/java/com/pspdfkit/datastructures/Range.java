// Stand-in for the PDF SDK's com.pspdfkit.datastructures.Range: a start position and a length.
package com.pspdfkit.datastructures;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class Range implements Parcelable {
    private final int startPosition;
    private final int length;

    public Range(int startPosition, int length) {
        this.startPosition = startPosition;
        this.length = length;
    }

    public int getStartPosition() { return startPosition; }
    public int getLength() { return length; }
    public int getEndPosition() { return startPosition + length; }

    @Override
    public boolean equals(Object o) { return o instanceof Range && ((Range) o).startPosition == startPosition && ((Range) o).length == length; }

    @Override
    public int hashCode() { return startPosition * 31 + length; }

    @NonNull
    @Override
    public String toString() { return "Range{" + startPosition + ", " + length + "}"; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(startPosition);
        dest.writeInt(length);
    }

    public static final Creator<Range> CREATOR = new Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel in) { return new Range(in.readInt(), in.readInt()); }

        @Override
        public Range[] newArray(int size) { return new Range[size]; }
    };
}
