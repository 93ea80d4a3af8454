// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationFillColorConfiguration: the fill colours offered for an annotation tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

import java.util.List;

public interface AnnotationFillColorConfiguration extends AnnotationConfiguration {
    int getDefaultFillColor();

    @NonNull
    List<Integer> getAvailableFillColors();

    boolean customColorPickerEnabled();
}
