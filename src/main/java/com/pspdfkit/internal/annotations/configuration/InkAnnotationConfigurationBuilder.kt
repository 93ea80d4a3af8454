package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.InkAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

/**
 * Builds ink configurations for the INK tool only; the listed properties are the only ones this
 * builder supports, and FILL_COLOR is among them.
 */
internal class InkAnnotationConfigurationBuilder(context: Context) :
    AnnotationConfigurationBuilder<InkAnnotationConfiguration.Builder>(
        context,
        AnnotationTool.INK,

        // Supported properties.
        AnnotationProperty.COLOR,
        AnnotationProperty.FILL_COLOR,
        AnnotationProperty.THICKNESS,
        AnnotationProperty.ANNOTATION_NOTE,
        AnnotationProperty.ANNOTATION_ALPHA
    ),
    InkAnnotationConfiguration.Builder {

  /**
   * Validation runs first, so an invalid property set throws before any configuration object is
   * created.
   */
  override fun build(): InkAnnotationConfiguration {
    // Validate the properties.
    validate()
    // The built properties are passed straight through to the immutable configuration.
    return InkAnnotationConfigurationImpl(buildProperties())
  }
}
