package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.MeasurementPerimeterAnnotationConfiguration

/**
 * Adds no members; AnnotationConfigurationBase answers every accessor, including the measurement
 * values.
 */
internal class MeasurementPerimeterAnnotationConfigurationImpl(properties: AnnotationProperties) :
    AnnotationConfigurationBase(properties), MeasurementPerimeterAnnotationConfiguration
