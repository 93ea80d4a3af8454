package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.StampAnnotationConfiguration

/**
 * Stamp configuration with no behaviour beyond the shared base.
 */
internal class StampAnnotationConfigurationImpl(
    properties: AnnotationProperties
) : AnnotationConfigurationBase(properties), StampAnnotationConfiguration
