package com.pspdfkit.internal.utilities.measurements

import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.annotations.measurements.MeasurementPrecision
import com.pspdfkit.annotations.measurements.Scale
import com.pspdfkit.annotations.measurements.ScaleAndPrecision
import com.pspdfkit.annotations.measurements.SecondaryMeasurementUnit

/**
 * Scale and precision are taken as constructor arguments and exposed as the overridden properties
 * of ScaleAndPrecision.
 */
internal class MeasurementProperties(
    measurementScale: Scale,
    measurementPrecision: MeasurementPrecision,
    val mode: MeasurementMode,
    val secondaryUnit: SecondaryMeasurementUnit?,
) : ScaleAndPrecision() {

    override val scale = measurementScale
    override val precision = measurementPrecision

    /**
     * Equality covers all four fields, scale, precision, mode and secondary unit, so two
     * properties match only when they would produce the same label.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeasurementProperties) return false
        if (scale != other.scale) return false
        if (precision != other.precision) return false
        if (mode != other.mode) return false
        if (secondaryUnit != other.secondaryUnit) return false
        return true
    }

    /**
     * The hash uses the same four fields as equals, and a null secondary unit hashes to 0, keeping
     * it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = scale.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + (secondaryUnit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MeasurementProperties(measurementScale=$scale, measurementPrecision=$precision, mode=$mode, secondaryUnit=$secondaryUnit)"
    }
}
