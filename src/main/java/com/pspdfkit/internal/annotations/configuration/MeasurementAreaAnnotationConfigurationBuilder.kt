package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.MeasurementAreaAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

/**
 * Registered under AnnotationTool.LINE, not a dedicated area tool; SCALE and MEASUREMENT_PRECISION
 * are supported alongside FILL_COLOR.
 */
internal class MeasurementAreaAnnotationConfigurationBuilder(context: Context) :
    AnnotationConfigurationBuilder<MeasurementAreaAnnotationConfiguration.Builder>(
        context,
        AnnotationTool.LINE,

        // Supported properties.
        AnnotationProperty.COLOR,
        AnnotationProperty.THICKNESS,
        AnnotationProperty.ANNOTATION_ALPHA,
        AnnotationProperty.SCALE,
        AnnotationProperty.MEASUREMENT_PRECISION,
        AnnotationProperty.BORDER_STYLE,
        AnnotationProperty.FILL_COLOR
    ),
    MeasurementAreaAnnotationConfiguration.Builder {

  /**
   * Builds the configuration, setting SCALE to 20 when it has no value yet.
   *
   * @return New configuration instance.
   */
  override fun build(): MeasurementAreaAnnotationConfiguration {
    // The default must be set before validate(), so a configuration that never set SCALE still
    // passes validation with 20f; an explicit value is kept.
    if (buildProperties()[AnnotationPropertyKey.SCALE] == null) {
      // Writes into the same properties object that is later passed to the configuration, so the
      // default becomes part of the built result.
      buildProperties()[AnnotationPropertyKey.SCALE] = 20f
    }
    // Validate the properties.
    validate()

    // The returned configuration always has a SCALE value.
    return MeasurementAreaAnnotationConfigurationImpl(buildProperties())
  }
}
