package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.NoteAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

/**
 * Note tools support only color and icon, so alpha and note text are not configurable here.
 */
internal class NoteAnnotationConfigurationBuilder(context: Context) :
    AnnotationConfigurationBuilder<NoteAnnotationConfiguration.Builder>(
        context,
        AnnotationTool.NOTE,

        // Supported properties.
        AnnotationProperty.COLOR,
        AnnotationProperty.NOTE_ICON
    ),
    NoteAnnotationConfiguration.Builder {

  /**
   * Validates before constructing, so an invalid configuration throws before any object is
   * created.
   */
  override fun build(): NoteAnnotationConfiguration {
    // Validate the properties.
    validate()
    return NoteAnnotationConfigurationImpl(buildProperties())
  }
}
