// Stand-in for the PDF SDK's com.pspdfkit.annotations.SquareAnnotation: a rectangle shape annotation.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public class SquareAnnotation extends ShapeAnnotation {
    public SquareAnnotation(int pageIndex, @NonNull RectF boundingBox) {
        super(pageIndex);
        setBoundingBox(boundingBox);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.SQUARE; }
}
