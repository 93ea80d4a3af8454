package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.annotations.shapes.ShapeDrawable;
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties;

/**
 * An interface which facilitates interaction between annotations and
 * concrete classes implementing a {@link com.pspdfkit.internal.annotations.shapes.BaseShape}.
 */
public interface ShapeAnnotationDelegate extends ShapeDrawable {

    /**
     * Creates an annotation from this shape.
     *
     * @param pageIndex index of the page where the shape will be created.
     * @param matrix the matrix to transform the internal coordinates into document coordinates.
     * @param scale the external scale which is not part of the matrix.
     */
    @Nullable
    Annotation createAnnotation(int pageIndex, @NonNull Matrix matrix, float scale);

    /**
     * Updates the shape from the annotation.
     *
     * @param annotation the annotation used to update the shape with.
     * @param matrix the PDF to screen matrix to transform the shape.
     * @param scale the external scale which is not part of the matrix.
     */
    default boolean updateFromAnnotation(@NonNull Annotation annotation, @NonNull Matrix matrix, float scale) {
        // Delegates with isMoving set to true, so in subclasses that rebuild points a plain update
        // also finishes the shape's path after replacing them.
        return updateFromAnnotation(annotation, matrix, scale, true);
    }

    /**
     * Returns true when any shape property was changed and the shape needs redrawing; isMoving
     * controls whether replaced points are finished into a path.
     */
    boolean updateFromAnnotation(@NonNull Annotation annotation, @NonNull Matrix matrix, float scale, boolean isMoving);

    /**
     * Updates the annotation from the shape.
     *
     * @param annotation the annotation to write shape data to.
     * @param matrix the PDF to screen matrix to transform the shape.
     * @param scale the external scale which is not part of the matrix.
     */
    boolean writeToAnnotation(@NonNull Annotation annotation, @NonNull Matrix matrix, float scale);

    /**
     * Sets the shape's measurement properties
     */
    default void setMeasurements(@NonNull MeasurementProperties measurementProperties) {
    }

    /**
     * @return True if this shape has measurement properties, false if not.
     */
    default boolean hasMeasurements() {
        // Shapes without measurement support report none; implementations that store measurement
        // properties override this.
        return false;
    }

    /**
     * Sets the shape's enabled state.
     * @param isShapeEnabled True if the shape is enabled, false if not.
     */
    default boolean setShapeEnabled(boolean isShapeEnabled) {
        // The returned flag reports whether the enabled state changed; the default never changes
        // anything and so returns false.
        return false;
    }

    /**
     * @return the shape's contents/label.
     */
    @Nullable
    default String getContents() {
        return null;
    }

}
