// Stand-in for the PDF SDK's AnnotationConfigurationBuilder (internal): builder base for the configuration of one annotation tool.
package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

internal abstract class AnnotationConfigurationBuilder<T>(
    protected val context: Context,
    protected val annotationTool: AnnotationTool,
    vararg supportedProperties: AnnotationProperty,
) : PropertyBuilderBase<T>(*supportedProperties) {

    /** Fills in the values that were not set with the configuration's fallbacks. */
    fun applyDefaults() {
        if (properties[AnnotationPropertyKey.FORCE_DEFAULTS] == null) properties[AnnotationPropertyKey.FORCE_DEFAULTS] = false
    }

    fun validate() {
        applyDefaults()
    }
}
