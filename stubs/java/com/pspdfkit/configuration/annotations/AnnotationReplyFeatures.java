// Stand-in for the PDF SDK's com.pspdfkit.configuration.annotations.AnnotationReplyFeatures: whether annotation replies are shown and can be written.
package com.pspdfkit.configuration.annotations;

public enum AnnotationReplyFeatures {
    ENABLED, READ_ONLY, DISABLED
}
