// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.MeasurementPerimeterAnnotationConfiguration: configuration of the perimeter measurement tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

public interface MeasurementPerimeterAnnotationConfiguration extends AnnotationColorConfiguration, AnnotationFillColorConfiguration, AnnotationThicknessConfiguration, AnnotationAlphaConfiguration, AnnotationLineEndsConfiguration, AnnotationBorderStyleConfiguration, AnnotationPreviewConfiguration {
    interface Builder {
        @NonNull
        MeasurementPerimeterAnnotationConfiguration build();
    }
}
