// Stand-in for the PDF SDK's com.pspdfkit.annotations.measurements.ScaleAndPrecision: a scale with the precision its values are shown in.
package com.pspdfkit.annotations.measurements

abstract class ScaleAndPrecision {
    abstract val scale: Scale
    abstract val precision: MeasurementPrecision
}
