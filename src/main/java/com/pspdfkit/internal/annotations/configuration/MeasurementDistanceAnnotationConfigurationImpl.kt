package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.MeasurementDistanceAnnotationConfiguration

/**
 * Adds no members; every accessor comes from AnnotationConfigurationBase over the properties it
 * was built with.
 */
internal class MeasurementDistanceAnnotationConfigurationImpl(properties: AnnotationProperties) :
    AnnotationConfigurationBase(properties), MeasurementDistanceAnnotationConfiguration
