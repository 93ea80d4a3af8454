// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry: the configurations of
// the annotation tools, by annotation type or by tool and variant.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.HashMap;
import java.util.Map;

public class AnnotationConfigurationRegistry {
    private final Map<Object, AnnotationConfiguration> configurations = new HashMap<>();

    public void put(@NonNull AnnotationType type, @NonNull AnnotationConfiguration configuration) {
        configurations.put(type, configuration);
    }

    public void put(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull AnnotationConfiguration configuration) {
        configurations.put(tool.name() + '/' + variant, configuration);
    }

    @Nullable
    public <T extends AnnotationConfiguration> T get(@NonNull AnnotationType type, @NonNull Class<T> configurationClass) {
        return cast(configurations.get(type), configurationClass);
    }

    @Nullable
    public <T extends AnnotationConfiguration> T get(@NonNull AnnotationTool tool, @NonNull Class<T> configurationClass) {
        return get(tool, AnnotationToolVariant.defaultVariant(), configurationClass);
    }

    @Nullable
    public <T extends AnnotationConfiguration> T get(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull Class<T> configurationClass) {
        AnnotationConfiguration configuration = configurations.get(tool.name() + '/' + variant);
        if (configuration == null) configuration = configurations.get(tool.toAnnotationType());
        return cast(configuration, configurationClass);
    }

    public boolean isAnnotationPropertySupported(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull AnnotationProperty property) {
        AnnotationConfiguration configuration = get(tool, variant, AnnotationConfiguration.class);
        return configuration != null && configuration.getSupportedProperties().contains(property);
    }

    public boolean isZIndexEditingEnabled() {
        return true;
    }

    @Nullable
    private static <T> T cast(@Nullable Object configuration, @NonNull Class<T> configurationClass) {
        return configurationClass.isInstance(configuration) ? configurationClass.cast(configuration) : null;
    }
}
