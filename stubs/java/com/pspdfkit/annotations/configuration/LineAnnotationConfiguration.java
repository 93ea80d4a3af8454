// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.LineAnnotationConfiguration: configuration of the line tools.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

public interface LineAnnotationConfiguration extends AnnotationColorConfiguration, AnnotationFillColorConfiguration, AnnotationThicknessConfiguration, AnnotationAlphaConfiguration, AnnotationLineEndsConfiguration, AnnotationBorderStyleConfiguration, AnnotationPreviewConfiguration {
    interface Builder {
        @NonNull
        LineAnnotationConfiguration build();
    }
}
