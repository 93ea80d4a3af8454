// Stand-in for the PDF SDK's com.pspdfkit.annotations.measurements.MeasurementValueConfiguration: a named scale and
// precision that measurement annotations can be created with.
package com.pspdfkit.annotations.measurements

class MeasurementValueConfiguration(
    val name: String?,
    override val scale: Scale,
    override val precision: MeasurementPrecision,
) : ScaleAndPrecision() {

    override fun equals(other: Any?): Boolean =
        other is ScaleAndPrecision && other.scale == scale && other.precision == precision

    override fun hashCode(): Int = 31 * scale.hashCode() + precision.hashCode()

    companion object {
        @JvmStatic
        fun defaultConfiguration(): MeasurementValueConfiguration =
            MeasurementValueConfiguration(null, Scale.defaultScale(), MeasurementPrecision.TWO_DP)
    }
}
