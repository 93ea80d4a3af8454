package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.LineAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

/**
 * The tool is a constructor argument, so one builder serves several line-style tools with the same
 * property list, including line ends and their fill color.
 */
internal class LineAnnotationConfigurationBuilder(context: Context, annotationTool: AnnotationTool) :
    AnnotationConfigurationBuilder<LineAnnotationConfiguration.Builder>(
        context,
        annotationTool,

        // Supported properties.
        AnnotationProperty.COLOR,
        AnnotationProperty.THICKNESS,
        AnnotationProperty.BORDER_STYLE,
        AnnotationProperty.LINE_ENDS,
        AnnotationProperty.LINE_ENDS_FILL_COLOR,
        AnnotationProperty.ANNOTATION_NOTE,
        AnnotationProperty.ANNOTATION_ALPHA
    ),
    LineAnnotationConfiguration.Builder {

  /**
   * Validation precedes construction so that unsupported or invalid values fail here and not
   * later.
   */
  override fun build(): LineAnnotationConfiguration {
    // Validate the properties.
    validate()
    // The configuration wraps the properties gathered by this builder.
    return LineAnnotationConfigurationImpl(buildProperties())
  }
}
