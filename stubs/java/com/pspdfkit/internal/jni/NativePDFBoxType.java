// Stand-in for the PDF SDK's native layer (JNI): the PDF page box kinds.
package com.pspdfkit.internal.jni;

public enum NativePDFBoxType {
    MEDIA_BOX, CROP_BOX, BLEED_BOX, TRIM_BOX, ART_BOX
}
