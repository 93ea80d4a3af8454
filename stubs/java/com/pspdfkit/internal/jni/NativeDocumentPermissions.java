// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeDocumentPermissions, the permission flags of an encrypted document.
package com.pspdfkit.internal.jni;

public enum NativeDocumentPermissions {
    PRINTING, MODIFICATION, EXTRACT, ANNOTATIONS_AND_FORMS, FILL_FORMS, EXTRACT_ACCESSIBILITY, ASSEMBLE, PRINT_HIGH_QUALITY
}
