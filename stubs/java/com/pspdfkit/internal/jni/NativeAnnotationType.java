// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeAnnotationType, the native annotation types.
package com.pspdfkit.internal.jni;

public enum NativeAnnotationType {
    NONE, NOTE, LINK, FREETEXT, LINE, SQUARE, CIRCLE, POLYGON, POLYLINE, HIGHLIGHT, UNDERLINE, SQUIGGLY, STRIKEOUT, STAMP, INK, FILE, SOUND, WIDGET, SCREEN, RICHMEDIA, REDACT
}
