package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.annotations.shapes.Shape;
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties;

/**
 * Extension for the {@link Shape} which provides additional functions for enabling the connection
 * of the shape and {@link Annotation}.
 */
public interface AnnotationShape extends Shape {

    /**
     * Sets the {@link Annotation} as a source of truth for the current {@link AnnotationShape}
     *
     * @param annotation The annotation in PDF coordinates from which we want to take the properties.
     * @param viewToPdfMatrix The matrix needed to convert the annotation's coordinates into view
     * coordinates.
     * @param currentZoom The current zoom of the document.
     * @return true if the {@code annotation} has values differing from the current shape's
     * properties.
     */
    default boolean setAnnotation(@NonNull Annotation annotation, @NonNull Matrix viewToPdfMatrix, float currentZoom) {
        // Defaults to finish = true, so callers that do not pass a flag get the final form of the
        // shape.
        return setAnnotation(annotation, viewToPdfMatrix, currentZoom, true);
    }

    /**
     * Sets the {@link Annotation} as a source of truth for the current {@link AnnotationShape}
     *
     * @param annotation The annotation in PDF coordinates from which we want to take the properties.
     * @param viewToPdfMatrix The matrix needed to convert the annotation's coordinates into view
     * coordinates.
     * @param currentZoom The current zoom of the document.
     * @param finish true when the annotation should be calculated as it is the finished version.
     * @return true if the {@code annotation} has values differing from the current shape's
     * properties.
     */
    boolean setAnnotation(@NonNull Annotation annotation, @NonNull Matrix viewToPdfMatrix, float currentZoom, boolean finish);

    /**
     * Updates the {@code annotation} to use the properties of the current {@link AnnotationShape}.
     * The {@code annotation} should be of the correct type (e.g. CircleAnnotation).
     *
     * @param annotation The annotation in PDF coordinates that should be updated to use the values
     * of the current shape.
     * @param viewToPdfMatrix The matrix needed to convert the annotation's coordinates into view
     * coordinates.
     * @param currentZoom The current zoom of the document.
     * @return true if the annotation has been updated.
     */
    boolean applyToAnnotation(@NonNull Annotation annotation, @NonNull Matrix viewToPdfMatrix, float currentZoom);

    /**
     * Creates a new {@link Annotation} of the correct type (e.g. CircleAnnotation) and
     * returns it with the proper settings, e.g. specified by the {@link #applyToAnnotation} method.
     *
     * @param pageIndex The index of the page on which the annotation will be drawn.
     * @param viewToPdfMatrix The matrix needed to convert the annotation's coordinates into view
     * coordinates.
     * @param currentZoom The current zoom of the document.
     * @return The newly created annotation or null if there was an error.
     */
    @Nullable
    Annotation createAnnotation(int pageIndex, @NonNull Matrix viewToPdfMatrix, float currentZoom);

    /**
     * Checks whether shape represents a measurement annotation.
     *
     * @return true if shape creates a measurement annotation
     */
    default boolean isMeasurement() {
        // Shapes are treated as not measuring unless an implementation overrides this.
        return false;
    }

    /**
     * Returns the text value of the measurement, or null, if there is no measurement.
     *
     * @return measurement text or null if not a measurement
     */
    @Nullable
    default String getMeasurementText() {
        return null;
    }

    /**
     * Sets whether measurement text should be displayed or not. Returns true if measurement label
     * drawing is updated.
     */
    default boolean showMeasurementText(boolean show) {
        // Returning false reports that no redraw of the label is needed.
        return false;
    }

    /**
     * Sets measurement properties on this shape.
     */
    default void setMeasurementProperties(@NonNull MeasurementProperties measurementProperties) {
        // Not implemented by default
    }
}
