// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationTool: the annotation creation tools.
// The order of the constants is kept: callers match on the ordinals of LINE (11), FREETEXT_CALLOUT (6), POLYLINE (15),
// MEASUREMENT_DISTANCE (16) and MEASUREMENT_PERIMETER (17).
package com.pspdfkit.ui.special_mode.controller;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;

public enum AnnotationTool {
    NONE(AnnotationType.NONE),
    HIGHLIGHT(AnnotationType.HIGHLIGHT),
    STRIKEOUT(AnnotationType.STRIKEOUT),
    UNDERLINE(AnnotationType.UNDERLINE),
    SQUIGGLY(AnnotationType.SQUIGGLY),
    FREETEXT(AnnotationType.FREETEXT),
    FREETEXT_CALLOUT(AnnotationType.FREETEXT),
    INK(AnnotationType.INK),
    MAGIC_INK(AnnotationType.INK),
    SIGNATURE(AnnotationType.NONE),
    NOTE(AnnotationType.NOTE),
    LINE(AnnotationType.LINE),
    SQUARE(AnnotationType.SQUARE),
    CIRCLE(AnnotationType.CIRCLE),
    POLYGON(AnnotationType.POLYGON),
    POLYLINE(AnnotationType.POLYLINE),
    MEASUREMENT_DISTANCE(AnnotationType.LINE),
    MEASUREMENT_PERIMETER(AnnotationType.POLYLINE),
    MEASUREMENT_AREA_POLYGON(AnnotationType.POLYGON),
    MEASUREMENT_AREA_ELLIPSE(AnnotationType.CIRCLE),
    MEASUREMENT_AREA_RECT(AnnotationType.SQUARE),
    MEASUREMENT_SCALE_CALIBRATION(AnnotationType.LINE),
    STAMP(AnnotationType.STAMP),
    IMAGE(AnnotationType.STAMP),
    CAMERA(AnnotationType.STAMP),
    SOUND(AnnotationType.SOUND),
    ERASER(AnnotationType.NONE),
    REDACTION(AnnotationType.REDACT),
    INSTANT_COMMENT_MARKER(AnnotationType.NOTE),
    INSTANT_HIGHLIGHT_COMMENT(AnnotationType.HIGHLIGHT),
    ANNOTATION_MULTI_SELECTION(AnnotationType.NONE),
    POLYGON_CLOUD(AnnotationType.POLYGON),
    POLYLINE_DIMENSION(AnnotationType.POLYLINE);

    @NonNull private final AnnotationType annotationType;

    AnnotationTool(@NonNull AnnotationType annotationType) {
        this.annotationType = annotationType;
    }

    @NonNull
    public AnnotationType toAnnotationType() { return annotationType; }

    public boolean isMeasurementTool() { return name().startsWith("MEASUREMENT_"); }
}
