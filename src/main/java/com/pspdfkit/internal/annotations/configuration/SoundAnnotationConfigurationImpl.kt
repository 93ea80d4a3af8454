package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.SoundAnnotationConfiguration

/**
 * Sound configuration with no behaviour beyond the shared base.
 */
internal class SoundAnnotationConfigurationImpl(
    properties: AnnotationProperties
) : AnnotationConfigurationBase(properties), SoundAnnotationConfiguration
