package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.ShapeAnnotationConfiguration

/**
 * Shape configuration with no behaviour beyond the shared base.
 */
internal class ShapeAnnotationConfigurationImpl(
    properties: AnnotationProperties
) : AnnotationConfigurationBase(properties), ShapeAnnotationConfiguration
