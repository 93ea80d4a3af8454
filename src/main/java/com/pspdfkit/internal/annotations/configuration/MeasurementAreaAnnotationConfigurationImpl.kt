package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.MeasurementAreaAnnotationConfiguration

/**
 * Adds no members; measurement values such as SCALE are read through AnnotationConfigurationBase.
 */
internal class MeasurementAreaAnnotationConfigurationImpl(properties: AnnotationProperties) :
    AnnotationConfigurationBase(properties), MeasurementAreaAnnotationConfiguration
