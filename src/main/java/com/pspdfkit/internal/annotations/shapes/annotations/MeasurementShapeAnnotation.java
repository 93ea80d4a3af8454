package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.measurements.MeasurementPrecision;
import com.pspdfkit.annotations.measurements.Scale;
import com.pspdfkit.annotations.measurements.SecondaryMeasurementUnit;
import com.pspdfkit.internal.annotations.shapes.BorderedShape;
import com.pspdfkit.internal.model.InternalDocument;
import com.pspdfkit.internal.utilities.AnnotationUtils;
import com.pspdfkit.internal.utilities.Utilities;
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties;

import java.util.Objects;

/**
 * Annotation (Measurement) Shape base class which provides support for handling fill and border colors, width and BorderStyle.
 *
 * @param <DrawingShape> the shape type.
 */
class MeasurementShapeAnnotation<DrawingShape extends BorderedShape> extends DrawingShapeAnnotation<DrawingShape> {

    @Nullable private SecondaryMeasurementUnit cachedSecondaryUnit = null;

    public MeasurementShapeAnnotation(@NonNull DrawingShape shape) {
        super(shape);
    }

    /**
     * Does nothing unless the shape already has measurement properties; the annotation cannot turn
     * measurement on for a shape here.
     */
    private boolean updateMeasurements(@NonNull Annotation annotation) {
        final MeasurementProperties measurements = shape.getMeasurement();

        if (measurements == null) {
            return false;
        }

        boolean changed = false;
        final Scale annotationScale = annotation.getInternal().getMeasurementScale();
        final MeasurementPrecision annotationPrecision = annotation.getInternal().getMeasurementPrecision();
        final InternalDocument internalDocument = annotation.getInternal().getInternalDocument();
        // Without an attached document, the secondary unit is null, which is compared against the
        // cached value like any other unit.
        final SecondaryMeasurementUnit calculateSecondaryMeasurementUnits =
                internalDocument != null
                        ? internalDocument.getSecondaryMeasurementUnit()
                        : null;

        if (!measurements.getPrecision().equals(annotationPrecision)
                || !measurements.getScale().equals(annotationScale)
                || !Objects.equals(calculateSecondaryMeasurementUnits, cachedSecondaryUnit)) {
            // Measurement properties are replaced only when both scale and precision are present;
            // otherwise the old properties stay and the cached unit is left unchanged.
            if (annotationScale != null && annotationPrecision != null) {
                // The secondary unit is cached because the shape's own properties are compared
                // only by precision and scale, so a change in the document's unit alone would
                // otherwise go unnoticed.
                cachedSecondaryUnit = calculateSecondaryMeasurementUnits;
                shape.setMeasurement(
                    new MeasurementProperties(
                        annotationScale,
                        annotationPrecision,
                        measurements.getMode(),
                        calculateSecondaryMeasurementUnits));
                changed = true;
            }
        }

        final String contents = annotation.getContents();
        // A null annotation content never clears the shape's label.
        if (contents != null && !Objects.equals(shape.getLabel(), contents)) {
            shape.setLabel(contents);
            changed = true;
        }

        return changed;
    }

    @Override
    public boolean updateFromAnnotation(@NonNull Annotation annotation, @NonNull Matrix matrix, float scale, boolean isMoving) {
        boolean changed = super.updateFromAnnotation(annotation, matrix, scale, isMoving);

        if (shape.getBorderStyle() != annotation.getBorderStyle()) {
            shape.setBorderStyle(annotation.getBorderStyle());
            changed = true;
        }
        if (shape.getBorderEffect() != annotation.getBorderEffect()) {
            shape.setBorderEffect(annotation.getBorderEffect());
            changed = true;
        }
        if (shape.getBorderIntensity() != annotation.getBorderEffectIntensity()) {
            shape.setBorderIntensity(annotation.getBorderEffectIntensity());
            changed = true;
        }
        if (!Objects.equals(shape.getDashArray(), annotation.getBorderDashArray())) {
            shape.setDashArray(annotation.getBorderDashArray());
            changed = true;
        }

        changed |= updateMeasurements(annotation);

        return changed;
    }

    @Override
    public boolean writeToAnnotation(@NonNull Annotation annotation) {
        boolean changed = super.writeToAnnotation(annotation);

        // Update the annotation from the model.
        if (shape.getBorderStyle() != annotation.getBorderStyle()) {
            annotation.setBorderStyle(shape.getBorderStyle());
            changed = true;
        }
        if (shape.getBorderEffect() != annotation.getBorderEffect()) {
            annotation.setBorderEffect(shape.getBorderEffect());
            changed = true;
        }
        if (shape.getBorderIntensity() != annotation.getBorderEffectIntensity()) {
            annotation.setBorderEffectIntensity(shape.getBorderIntensity());
            changed = true;
        }
        if (!Objects.equals(shape.getDashArray(), annotation.getBorderDashArray())) {
            // A copy is written so that the annotation and the shape do not share one dash list.
            annotation.setBorderDashArray(Utilities.copyList(shape.getDashArray()));
            changed = true;
        }

        MeasurementProperties measurements = shape.getMeasurement();
        if (measurements == null) {
            return changed;
        }

        // If the measurement value property isn't set in the annotation, initialize it.
        if (annotation.getInternal().getProperties().get(1001) == null) {
            AnnotationUtils.initMeasurementValue(annotation);
            changed = true;
        }

        if (!measurements.getPrecision().equals(annotation.getInternal().getMeasurementPrecision())) {
            annotation.getInternal().setMeasurementPrecision(measurements.getPrecision());
            changed = true;
        }
        if (!measurements.getScale().equals(annotation.getInternal().getMeasurementScale())) {
            annotation.getInternal().setMeasurementScale(measurements.getScale());
            changed = true;
        }
        if (!Objects.equals(annotation.getContents(), shape.getLabel())) {
            // Unlike the read direction, a null label is written here and clears the annotation's
            // contents.
            annotation.setContents(shape.getLabel());
            changed = true;
        }

        return changed;
    }

}
