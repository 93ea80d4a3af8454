// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeLicenseFeatures, the features a licence can grant.
package com.pspdfkit.internal.jni;

public enum NativeLicenseFeatures {
    ACRO_FORMS, ANNOTATION_EDITING, ANNOTATION_REPLIES, CONTENT_EDITING, DIGITAL_SIGNATURES, DOCUMENT_EDITING, ELECTRONIC_SIGNATURES, MEASUREMENT_TOOLS, PDF_CREATION, REDACTION
}
