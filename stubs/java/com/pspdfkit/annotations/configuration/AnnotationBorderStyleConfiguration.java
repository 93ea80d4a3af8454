// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationBorderStyleConfiguration: the border styles offered for an annotation tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.List;

public interface AnnotationBorderStyleConfiguration extends AnnotationConfiguration {
    @NonNull
    BorderStylePreset getDefaultBorderStylePreset();

    @NonNull
    List<BorderStylePreset> getBorderStylePresets();
}
