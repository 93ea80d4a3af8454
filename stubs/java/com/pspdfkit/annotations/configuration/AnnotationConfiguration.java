// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationConfiguration: the defaults and choices offered for one annotation tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

import java.util.EnumSet;

public interface AnnotationConfiguration {
    boolean getForceDefaults();

    @NonNull
    EnumSet<AnnotationProperty> getSupportedProperties();

    boolean isZIndexEditingEnabled();
}
