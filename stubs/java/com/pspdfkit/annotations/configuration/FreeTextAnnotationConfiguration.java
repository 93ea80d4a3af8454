// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.FreeTextAnnotationConfiguration: configuration of the free text tools.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

public interface FreeTextAnnotationConfiguration extends AnnotationColorConfiguration, AnnotationFillColorConfiguration, AnnotationTextSizeConfiguration, AnnotationFontConfiguration, AnnotationAlphaConfiguration, AnnotationTextResizingConfiguration, AnnotationPreviewConfiguration {
    interface Builder {
        @NonNull
        FreeTextAnnotationConfiguration build();
    }
}
