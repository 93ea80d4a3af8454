// Stand-in for the PDF SDK's com.pspdfkit.datastructures.TextSelection: selected text of one page with its range and rectangles.
package com.pspdfkit.datastructures;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class TextSelection implements Parcelable {
    public final int pageIndex;
    @NonNull public final Range textRange;
    @Nullable public final String text;
    @NonNull public final TextSelectionRectangles textBlocks;

    public TextSelection(int pageIndex, @NonNull Range textRange, @Nullable String text, @NonNull TextSelectionRectangles textBlocks) {
        this.pageIndex = pageIndex;
        this.textRange = textRange;
        this.text = text;
        this.textBlocks = textBlocks;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeParcelable(textRange, flags);
        dest.writeString(text);
        dest.writeTypedList(textBlocks.getMarkupRectangles());
        dest.writeTypedList(textBlocks.getRectangles());
    }

    public static final Creator<TextSelection> CREATOR = new Creator<TextSelection>() {
        @Override
        public TextSelection createFromParcel(Parcel in) {
            int pageIndex = in.readInt();
            Range range = in.readParcelable(Range.class.getClassLoader());
            String text = in.readString();
            List<RectF> markup = new ArrayList<>();
            in.readTypedList(markup, RectF.CREATOR);
            List<RectF> rects = new ArrayList<>();
            in.readTypedList(rects, RectF.CREATOR);
            return new TextSelection(pageIndex, range, text, new TextSelectionRectangles(markup, rects));
        }

        @Override
        public TextSelection[] newArray(int size) { return new TextSelection[size]; }
    };
}
