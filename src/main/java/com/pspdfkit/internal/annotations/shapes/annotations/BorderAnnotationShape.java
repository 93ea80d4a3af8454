package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.measurements.MeasurementPrecision;
import com.pspdfkit.annotations.measurements.Scale;
import com.pspdfkit.annotations.measurements.SecondaryMeasurementUnit;
import com.pspdfkit.internal.annotations.shapes.BorderShape;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.internal.utilities.Utilities;
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties;

import java.util.Objects;

/**
 * Syncs border style, effect, intensity, dash array and optional measurement data between a border
 * shape and its annotation, in both directions.
 */
class BorderAnnotationShape<DrawingShape extends BorderShape> extends BaseAnnotationShape<DrawingShape> {

    /**
     * Secondary unit last copied into the shape's measurement properties; a change in the
     * document's unit forces the properties to be rebuilt even when precision and scale match.
     */
    @Nullable
    private SecondaryMeasurementUnit previousSecondaryUnit = null;

    public BorderAnnotationShape(@NonNull DrawingShape shape) {
        super(shape);
    }

    @Override
    public boolean updateAnnotationProperties(@NonNull Annotation annotation) {
        boolean handled = super.updateAnnotationProperties(annotation);
        if (drawingShape.getBorderStyle() != annotation.getBorderStyle()) {
            annotation.setBorderStyle(drawingShape.getBorderStyle());
            handled = true;
        }
        if (drawingShape.getBorderEffect() != annotation.getBorderEffect()) {
            annotation.setBorderEffect(drawingShape.getBorderEffect());
            handled = true;
        }
        if (drawingShape.getBorderEffectIntensity() != annotation.getBorderEffectIntensity()) {
            annotation.setBorderEffectIntensity(drawingShape.getBorderEffectIntensity());
            handled = true;
        }
        if (!Objects.equals(drawingShape.getDashArray(), annotation.getBorderDashArray())) {
            // The dash array is copied so that later edits to the shape's list do not reach the
            // annotation.
            annotation.setBorderDashArray(Utilities.copyOrNull(drawingShape.getDashArray()));
            handled = true;
        }
        // Shapes without measurement properties only sync border settings.
        if (drawingShape.getMeasurementProperties() == null) {
            return handled;
        } else {
            // Apply default measurement text properties only if none are set yet.
            if (annotation.getInternal().getProperties().getString(1001) == null) {
                PresentationUtils.setDefaultMeasurementTextProperties(annotation);
                handled = true;
            }

            if (!drawingShape.getMeasurementProperties().getPrecision().equals(annotation.getInternal().getMeasurementPrecision())) {
                annotation.getInternal().setMeasurementPrecision(drawingShape.getMeasurementProperties().getPrecision());
                handled = true;
            }
            if (!drawingShape.getMeasurementProperties().getScale().equals(annotation.getInternal().getMeasurementScale())) {
                annotation.getInternal().setMeasurementScale(drawingShape.getMeasurementProperties().getScale());
                handled = true;
            }

            // Contents hold the measurement value text; a contents change alone also makes the
            // method report an update.
            if (!Objects.equals(annotation.getContents(), drawingShape.getMeasurementValueText())) {
                annotation.setContents(drawingShape.getMeasurementValueText());
            } else {
                return handled;
            }
            return true;
        }
    }

    @Override
    public boolean setAnnotation(@NonNull Annotation annotation, @NonNull Matrix pageToViewTransformation, float zoomScale, boolean forceUpdate) {
        boolean updated = super.setAnnotation(annotation, pageToViewTransformation, zoomScale, forceUpdate);
        if (drawingShape.getBorderStyle() != annotation.getBorderStyle()) {
            drawingShape.setBorderStyle(annotation.getBorderStyle());
            updated = true;
        }
        if (drawingShape.getBorderEffect() != annotation.getBorderEffect()) {
            drawingShape.setBorderEffect(annotation.getBorderEffect());
            updated = true;
        }
        if (drawingShape.getBorderEffectIntensity() != annotation.getBorderEffectIntensity()) {
            drawingShape.setBorderEffectIntensity(annotation.getBorderEffectIntensity());
            updated = true;
        }
        if (!Objects.equals(drawingShape.getDashArray(), annotation.getBorderDashArray())) {
            drawingShape.setDashArray(annotation.getBorderDashArray());
            updated = true;
        }

        // The measurement sync runs before the short-circuit, so it happens even when border
        // properties already changed.
        return setMeasurementAnnotation(annotation) || updated;
    }

    /**
     * Pulls precision, scale, secondary unit and value text from the annotation into the shape;
     * returns false when the shape has no measurement properties.
     */
    private boolean setMeasurementAnnotation(@NonNull Annotation annotation) {
        boolean updated = false;
        final MeasurementProperties properties = drawingShape.getMeasurementProperties();
        if (properties == null) {
            return false;
        }

        final MeasurementPrecision annotationPrecision = annotation.getInternal().getMeasurementPrecision();
        final Scale annotationMeasurementScale = annotation.getInternal().getMeasurementScale();

        final InternalPdfDocument internalDocument = annotation.getInternal().getInternalDocument();
        final SecondaryMeasurementUnit currentSecondaryUnit = internalDocument != null ? internalDocument.getSecondaryMeasurementUnit() : null;

        if (!properties.getPrecision().equals(annotationPrecision) ||
            !properties.getScale().equals(annotationMeasurementScale) ||
            !Objects.equals(currentSecondaryUnit, previousSecondaryUnit)) {
            // Properties are rebuilt only when the annotation provides both a scale and a
            // precision; otherwise the shape keeps its own and the secondary unit is not recorded,
            // so the comparison repeats next time.
            if (annotationMeasurementScale != null && annotationPrecision != null) {
                previousSecondaryUnit = currentSecondaryUnit;
                drawingShape.setMeasurementProperties(
                    new MeasurementProperties(
                        annotationMeasurementScale,
                        annotationPrecision,
                        properties.getMode(),
                        currentSecondaryUnit));
                updated = true;
            }
        }

        final String annotationContents = annotation.getContents();
        // Null contents leave the shape's value text as it is rather than clearing it.
        if (annotationContents != null) {
            if (!Objects.equals(drawingShape.getMeasurementValueText(), annotationContents)) {
                drawingShape.setMeasurementValueText(annotationContents);
                updated = true;
            }
        }

        return updated;
    }
}
