// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.MeasurementAreaAnnotationConfiguration: configuration of the area measurement tools.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

public interface MeasurementAreaAnnotationConfiguration extends AnnotationColorConfiguration, AnnotationFillColorConfiguration, AnnotationThicknessConfiguration, AnnotationAlphaConfiguration, AnnotationBorderStyleConfiguration, AnnotationPreviewConfiguration {
    interface Builder {
        @NonNull
        MeasurementAreaAnnotationConfiguration build();
    }
}
