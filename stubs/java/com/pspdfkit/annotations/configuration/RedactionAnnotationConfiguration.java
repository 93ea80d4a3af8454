// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.RedactionAnnotationConfiguration: configuration of the redaction tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

public interface RedactionAnnotationConfiguration extends AnnotationFillColorConfiguration, AnnotationOutlineColorConfiguration, AnnotationColorConfiguration, AnnotationOverlayTextConfiguration, AnnotationTextSizeConfiguration, AnnotationPreviewConfiguration {
    interface Builder {
        @NonNull
        RedactionAnnotationConfiguration build();
    }
}
