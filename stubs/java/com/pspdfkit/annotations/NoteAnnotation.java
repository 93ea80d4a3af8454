// Stand-in for the PDF SDK's com.pspdfkit.annotations.NoteAnnotation: a sticky note shown as an icon.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoteAnnotation extends Annotation {
    @NonNull private String iconName;

    public NoteAnnotation(int pageIndex, @NonNull RectF boundingBox, @Nullable String contents, @NonNull String iconName) {
        super(pageIndex);
        setBoundingBox(boundingBox);
        setContents(contents);
        this.iconName = iconName;
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.NOTE; }

    @NonNull public String getIconName() { return iconName; }
    public void setIconName(@NonNull String iconName) { this.iconName = iconName; }
}
