package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.MeasurementDistanceAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

/**
 * Registered under AnnotationTool.LINE and supports line ends, unlike the area builder, which
 * supports FILL_COLOR instead.
 */
internal class MeasurementDistanceAnnotationConfigurationBuilder(context: Context) :
    AnnotationConfigurationBuilder<MeasurementDistanceAnnotationConfiguration.Builder>(
        context,
        AnnotationTool.LINE,

        // Supported properties.
        AnnotationProperty.COLOR,
        AnnotationProperty.THICKNESS,
        AnnotationProperty.BORDER_STYLE,
        AnnotationProperty.ANNOTATION_ALPHA,
        AnnotationProperty.SCALE,
        AnnotationProperty.MEASUREMENT_PRECISION,
        AnnotationProperty.LINE_ENDS,
        AnnotationProperty.LINE_ENDS_FILL_COLOR
    ),
    MeasurementDistanceAnnotationConfiguration.Builder {

  /**
   * Builds the configuration, setting SCALE to 20 when it has no value yet.
   *
   * @return New configuration instance.
   */
  override fun build(): MeasurementDistanceAnnotationConfiguration {
    // Only a missing SCALE is replaced; a value set by the caller, even an unusual one, is left to
    // validate().
    if (buildProperties()[AnnotationPropertyKey.SCALE] == null) {
      // Set before validation so the default is checked the same way as a value the caller
      // supplied.
      buildProperties()[AnnotationPropertyKey.SCALE] = 20f
    }

    // Validate the properties.
    validate()

    // From here on, SCALE is never missing from the properties.
    return MeasurementDistanceAnnotationConfigurationImpl(buildProperties())
  }
}
