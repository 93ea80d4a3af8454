package com.pspdfkit.internal.utilities.measurements

/**
 * Data class representing a measurement label with its value.
 *
 * @param label Formatted measurement text.
 * @param value Numeric measurement value.
 */
internal data class MeasurementLabelValue(val label: String, val value: Float)
