package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.MarkupAnnotationConfiguration

/**
 * Adds no members; AnnotationConfigurationBase answers every accessor.
 */
internal class MarkupAnnotationConfigurationImpl(properties: AnnotationProperties) :
    AnnotationConfigurationBase(properties), MarkupAnnotationConfiguration
