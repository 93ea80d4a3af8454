// Stand-in for the PDF SDK's PropertyBuilderBase (internal): collects configuration values for a builder.
package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.AnnotationProperty
import java.util.EnumSet

internal abstract class PropertyBuilderBase<T>(vararg supportedProperties: AnnotationProperty) {
    val properties = AnnotationProperties()

    @Suppress("UNCHECKED_CAST")
    val builder: T
        get() = this as T

    init {
        val supported = EnumSet.noneOf(AnnotationProperty::class.java)
        supported.addAll(supportedProperties)
        properties[AnnotationPropertyKey.SUPPORTED_PROPERTIES] = supported
    }

    fun buildProperties(): AnnotationProperties = properties
}
