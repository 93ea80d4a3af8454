package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.LineAnnotationConfiguration

/**
 * Adds no members; the accessors come from AnnotationConfigurationBase.
 */
internal class LineAnnotationConfigurationImpl(properties: AnnotationProperties) :
    AnnotationConfigurationBase(properties), LineAnnotationConfiguration
