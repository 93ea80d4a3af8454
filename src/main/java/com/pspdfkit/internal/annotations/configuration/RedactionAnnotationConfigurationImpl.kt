package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.RedactionAnnotationConfiguration

/**
 * Redaction configuration that adds nothing beyond the shared base.
 */
internal class RedactionAnnotationConfigurationImpl(
    properties: AnnotationProperties
) : AnnotationConfigurationBase(properties), RedactionAnnotationConfiguration
