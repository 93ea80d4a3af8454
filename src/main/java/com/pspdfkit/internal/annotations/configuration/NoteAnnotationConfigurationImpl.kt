package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.NoteAnnotationConfiguration

/**
 * Note configuration with no behaviour beyond the shared base.
 */
internal class NoteAnnotationConfigurationImpl(
    properties: AnnotationProperties
) : AnnotationConfigurationBase(properties), NoteAnnotationConfiguration
