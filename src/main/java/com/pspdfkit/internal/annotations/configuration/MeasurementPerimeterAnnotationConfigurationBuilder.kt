package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.MeasurementPerimeterAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

/**
 * Registered under AnnotationTool.LINE with the same measurement properties as the distance
 * builder, plus line ends.
 */
internal class MeasurementPerimeterAnnotationConfigurationBuilder(context: Context) :
    AnnotationConfigurationBuilder<MeasurementPerimeterAnnotationConfiguration.Builder>(
        context,
        AnnotationTool.LINE,

        // Supported properties.
        AnnotationProperty.COLOR,
        AnnotationProperty.THICKNESS,
        AnnotationProperty.ANNOTATION_ALPHA,
        AnnotationProperty.SCALE,
        AnnotationProperty.MEASUREMENT_PRECISION,
        AnnotationProperty.BORDER_STYLE,
        AnnotationProperty.LINE_ENDS,
        AnnotationProperty.LINE_ENDS_FILL_COLOR
    ),
    MeasurementPerimeterAnnotationConfiguration.Builder {

  /**
   * Builds the configuration, setting SCALE to 20 when it has no value yet.
   *
   * @return New configuration instance.
   */
  override fun build(): MeasurementPerimeterAnnotationConfiguration {
    // Checking for a missing SCALE here gives perimeter configurations the same 20f default as
    // area and distance.
    if (buildProperties()[AnnotationPropertyKey.SCALE] == null) {
      // The default goes in before validate() so that validation sees a complete property set.
      buildProperties()[AnnotationPropertyKey.SCALE] = 20f
    }

    // Validate the properties.
    validate()

    // The returned configuration always carries a SCALE.
    return MeasurementPerimeterAnnotationConfigurationImpl(buildProperties())
  }
}
