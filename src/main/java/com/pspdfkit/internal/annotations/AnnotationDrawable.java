package com.pspdfkit.internal.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.model.PageDrawable;
import com.pspdfkit.utils.PageRect;

/**
 * Default AnnotationDrawable - manages annotation screen position
 *
 */
public class AnnotationDrawable implements PageDrawable {

    /** Annotation drawn by this drawable. */
    @NonNull protected final Annotation annotation;

    /** Annotation rect + screen drawn rect if available. */
    @NonNull protected final PageRect annotationRect;

    @Nullable private final Paint debugPaint;

    /**
     * Call me if you want to init an annotationDrawable.
     *
     * @param annotation base annotation
     */
    public AnnotationDrawable(@NonNull Annotation annotation) {
        this.annotation = annotation;
        // The rect is captured once from the bounding box; later changes to the annotation's box
        // are not picked up here.
        this.annotationRect = new PageRect(annotation.getBoundingBox());
        this.debugPaint = null;
    }

    // Call me when the view zoom/position change.
    @Override
    public void updateDisplay(Matrix matrix) {
        // Only the screen rect is recomputed; the page rect stays in PDF coordinates.
        annotationRect.updateScreenRect(matrix);
    }

    /**
     * Retrieve annotation position (in PDF page coordinates).
     *
     * @return PDF page coordinates
     */
    public PageRect getPagePosition() {
        return annotationRect;
    }

    @Override
    public void draw(Context context, Canvas canvas) {}

    @NonNull
    public Annotation getAnnotation() {
        return annotation;
    }

    /**
     * Touch callbacks return false by default, meaning the event was not consumed.
     */
    public boolean onTouchDown() {
        return false;
    }

    public boolean onTouchReset() {
        return false;
    }

    public boolean onTap() {
        return false;
    }

    public boolean onTouchUp() {
        return false;
    }
}
