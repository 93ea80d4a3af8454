// Stand-in for the PDF SDK's com.pspdfkit.annotations.AnnotationType: the annotation subtypes of the PDF specification.
package com.pspdfkit.annotations;

public enum AnnotationType {
    NONE, NOTE, LINK, FREETEXT, LINE, SQUARE, CIRCLE, POLYGON, POLYLINE, HIGHLIGHT, UNDERLINE, SQUIGGLY, STRIKEOUT, STAMP, INK, FILE, SOUND, WIDGET, SCREEN, RICHMEDIA, REDACT
}
