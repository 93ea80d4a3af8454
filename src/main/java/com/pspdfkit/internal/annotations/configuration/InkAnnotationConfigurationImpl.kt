package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.InkAnnotationConfiguration

/**
 * Adds no members; every accessor comes from AnnotationConfigurationBase over the given
 * properties.
 */
internal class InkAnnotationConfigurationImpl(properties: AnnotationProperties) :
    AnnotationConfigurationBase(properties), InkAnnotationConfiguration
