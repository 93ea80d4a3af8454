// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativePDFObjectType, the kinds of PDF objects.
package com.pspdfkit.internal.jni;

public enum NativePDFObjectType {
    NULLOBJ, BOOLEAN, INTEGER, DOUBLE, STRING, NAME, ARRAY, DICTIONARY
}
