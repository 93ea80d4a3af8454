package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.RedactionAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

/**
 * Redaction tool builder exposing colour, fill, outline, overlay text, overlay repetition and note
 * properties.
 */
internal class RedactionAnnotationConfigurationBuilder(context: Context) :
    AnnotationConfigurationBuilder<RedactionAnnotationConfiguration.Builder>(
        context,
        AnnotationTool.REDACTION,
        AnnotationProperty.COLOR,
        AnnotationProperty.FILL_COLOR,
        AnnotationProperty.OUTLINE_COLOR,
        AnnotationProperty.REPEAT_OVERLAY_TEXT,
        AnnotationProperty.OVERLAY_TEXT,
        AnnotationProperty.ANNOTATION_NOTE
    ),
    RedactionAnnotationConfiguration.Builder {

    /**
     * Creates a new [RedactionAnnotationConfiguration] based on the previously
     * configured properties.
     */
    override fun build(): RedactionAnnotationConfiguration {
        // Defaults are filled in before the properties are handed to the configuration.
        applyDefaults()
        return RedactionAnnotationConfigurationImpl(properties)
    }
}
