// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.MeasurementDistanceAnnotationConfiguration: configuration of the distance measurement tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

public interface MeasurementDistanceAnnotationConfiguration extends AnnotationColorConfiguration, AnnotationThicknessConfiguration, AnnotationAlphaConfiguration, AnnotationLineEndsConfiguration, AnnotationBorderStyleConfiguration, AnnotationPreviewConfiguration {
    interface Builder {
        @NonNull
        MeasurementDistanceAnnotationConfiguration build();
    }
}
