// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationProperty: the annotation properties a tool can offer in the inspector.
package com.pspdfkit.annotations.configuration;

public enum AnnotationProperty {
    COLOR, FILL_COLOR, OUTLINE_COLOR, THICKNESS, TEXT_SIZE, FONT, ANNOTATION_ALPHA, ANNOTATION_NOTE, BORDER_STYLE, LINE_ENDS,
    LINE_ENDS_FILL_COLOR, NOTE_ICON, OVERLAY_TEXT, REPEAT_OVERLAY_TEXT, MEASUREMENT_PRECISION, SCALE
}
