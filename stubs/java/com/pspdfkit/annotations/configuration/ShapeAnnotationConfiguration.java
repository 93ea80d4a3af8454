// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.ShapeAnnotationConfiguration: configuration of the shape tools.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

public interface ShapeAnnotationConfiguration extends AnnotationColorConfiguration, AnnotationFillColorConfiguration, AnnotationThicknessConfiguration, AnnotationAlphaConfiguration, AnnotationBorderStyleConfiguration, AnnotationPreviewConfiguration {
    interface Builder {
        @NonNull
        ShapeAnnotationConfiguration build();
    }
}
