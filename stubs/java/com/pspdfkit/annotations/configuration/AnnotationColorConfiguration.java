// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationColorConfiguration: the colours offered for an annotation tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

import java.util.List;

public interface AnnotationColorConfiguration extends AnnotationConfiguration {
    int getDefaultColor();

    @NonNull
    List<Integer> getAvailableColors();

    boolean customColorPickerEnabled();
}
