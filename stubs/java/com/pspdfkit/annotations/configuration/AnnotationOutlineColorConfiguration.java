// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationOutlineColorConfiguration: the outline colours offered for an annotation tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

import java.util.List;

public interface AnnotationOutlineColorConfiguration extends AnnotationConfiguration {
    int getDefaultOutlineColor();

    @NonNull
    List<Integer> getAvailableOutlineColors();

    boolean customColorPickerEnabled();
}
