package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.MarkupAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

/**
 * Markup tools share this builder; only color, note and alpha are supported, so setting anything
 * else is left to validate() to handle.
 */
internal class MarkupAnnotationConfigurationBuilder(context: Context, annotationTool: AnnotationTool) :
    AnnotationConfigurationBuilder<MarkupAnnotationConfiguration.Builder>(
        context,
        annotationTool,

        // Supported properties.
        AnnotationProperty.COLOR,
        AnnotationProperty.ANNOTATION_NOTE,
        AnnotationProperty.ANNOTATION_ALPHA
    ),
    MarkupAnnotationConfiguration.Builder {

  /**
   * Validates before constructing, as the other builders do.
   */
  override fun build(): MarkupAnnotationConfiguration {
    // Validate the properties.
    validate()
    // Wraps the collected properties.
    return MarkupAnnotationConfigurationImpl(buildProperties())
  }
}
