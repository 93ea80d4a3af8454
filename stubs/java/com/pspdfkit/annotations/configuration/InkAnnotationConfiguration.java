// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.InkAnnotationConfiguration: configuration of the ink tools.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

public interface InkAnnotationConfiguration extends AnnotationColorConfiguration, AnnotationFillColorConfiguration, AnnotationThicknessConfiguration, AnnotationAlphaConfiguration, AnnotationPreviewConfiguration {
    interface Builder {
        @NonNull
        InkAnnotationConfiguration build();
    }
}
