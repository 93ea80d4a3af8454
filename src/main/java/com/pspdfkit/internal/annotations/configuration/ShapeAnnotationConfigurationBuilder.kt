package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.ShapeAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

/**
 * Builder shared by shape tools; the concrete tool is passed in, while the supported properties
 * are fixed.
 */
internal class ShapeAnnotationConfigurationBuilder(context: Context, annotationTool: AnnotationTool) :
    AnnotationConfigurationBuilder<ShapeAnnotationConfiguration.Builder>(
        context,
        annotationTool,
        AnnotationProperty.COLOR,
        AnnotationProperty.THICKNESS,
        AnnotationProperty.BORDER_STYLE,
        AnnotationProperty.FILL_COLOR,
        AnnotationProperty.ANNOTATION_NOTE,
        AnnotationProperty.ANNOTATION_ALPHA
    ),
    ShapeAnnotationConfiguration.Builder {

    /**
     * Creates a new [ShapeAnnotationConfiguration] based on the previously
     * configured properties.
     */
    override fun build(): ShapeAnnotationConfiguration {
        // Defaults are filled in before the properties are handed over.
        applyDefaults()
        return ShapeAnnotationConfigurationImpl(properties)
    }
}
