// Stand-in for the PDF SDK's com.pspdfkit.annotations.CircleAnnotation: an ellipse shape annotation.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public class CircleAnnotation extends ShapeAnnotation {
    public CircleAnnotation(int pageIndex, @NonNull RectF boundingBox) {
        super(pageIndex);
        setBoundingBox(boundingBox);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.CIRCLE; }
}
