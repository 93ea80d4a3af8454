@file:JvmName("MeasurementsKt")

package com.pspdfkit.internal.utilities.measurements

import android.graphics.Matrix
import android.graphics.PointF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.annotations.measurements.Scale
import com.pspdfkit.internal.core.toNativeScale
import com.pspdfkit.internal.jni.NativeMeasurementCalculator
import com.pspdfkit.internal.utilities.TransformationUtils
import com.pspdfkit.internal.utilities.toArrayList
import kotlin.math.abs

/**
 * Checks if the annotation type is a SQUARE or CIRCLE annotation.
 */
internal fun isAreaAnnotation(annotationType: AnnotationType): Boolean =
    annotationType == AnnotationType.SQUARE || annotationType == AnnotationType.CIRCLE

/**
 * Gets the measurement mode for an annotation type.
 *
 * @param annotationType The type of annotation to get the measurement mode for.
 * @return The measurement mode for the annotation, or null if the annotation type is not supported.
 */
internal fun getMeasurementMode(annotationType: AnnotationType): MeasurementMode? {
    // Line measures a single segment, polyline the summed path, and polygon, circle and square an
    // enclosed area; any other type has no measurement mode, so callers get null.
    return when (annotationType) {
        AnnotationType.LINE -> MeasurementMode.DISTANCE
        AnnotationType.POLYLINE -> MeasurementMode.PERIMETER
        AnnotationType.POLYGON -> MeasurementMode.AREA
        AnnotationType.CIRCLE -> MeasurementMode.AREA
        AnnotationType.SQUARE -> MeasurementMode.AREA
        else -> null
    }
}

/**
 * Creates a new [Scale] from the source scale by replacing the "from" value.
 * @param valueFrom The new "from" value.
 * @param sourceScale The scale to copy the remaining values from.
 * @return A new Scale with the specified "from" value.
 */
internal fun withValueFrom(valueFrom: Float, sourceScale: Scale): Scale {
    // Scale is rebuilt rather than changed, so the source scale is left as it was and the other
    // three fields carry over unchanged.
    return Scale(valueFrom, sourceScale.unitFrom, sourceScale.valueTo, sourceScale.unitTo)
}

/**
 * Creates a new [Scale] from the source scale by replacing the "to" value.
 * @param valueTo The new "to" value.
 * @param sourceScale The scale to copy the remaining values from.
 * @return A new Scale with the specified "to" value.
 */
internal fun withValueTo(valueTo: Float, sourceScale: Scale): Scale {
    return Scale(sourceScale.valueFrom, sourceScale.unitFrom, valueTo, sourceScale.unitTo)
}

/**
 * Creates a new [Scale] from the source scale by replacing the "from" unit.
 * @param unitFrom The new "from" unit.
 * @param sourceScale The scale to copy the remaining values from.
 * @return A new Scale with the specified "from" unit.
 */
internal fun withUnitFrom(unitFrom: Scale.UnitFrom, sourceScale: Scale): Scale {
    return Scale(sourceScale.valueFrom, unitFrom, sourceScale.valueTo, sourceScale.unitTo)
}

/**
 * Creates a new [Scale] from the source scale by replacing the "to" unit.
 * @param unitTo The new "to" unit.
 * @param sourceScale The scale to copy the remaining values from.
 * @return A new Scale with the specified "to" unit.
 */
internal fun withUnitTo(unitTo: Scale.UnitTo, sourceScale: Scale): Scale {
    return Scale(sourceScale.valueFrom, sourceScale.unitFrom, sourceScale.valueTo, unitTo)
}

/**
 * Builds a measurement unit suffix string.
 *
 * The suffix consists of:
 * - a thin space
 * - the string form of the [Scale.UnitTo]
 * - superscript "²" if the measurement mode is [MeasurementMode.AREA]
 *
 * @param mode The measurement mode.
 * @param unit The target unit of measurement.
 * @return The unit suffix string.
 */
private fun buildUnitSuffix(mode: MeasurementMode, unit: Scale.UnitTo): String = when (mode) {
    // The thin space keeps the unit apart from the number, and the squared sign marks area values,
    // so 12.5 in area mode with unit cm reads as "12.5 cm²".
    MeasurementMode.AREA -> "\u2009$unit\u00B2"
    else -> "\u2009$unit"
}

/**
 * The formatted value followed by the unit suffix, e.g. "12.5 cm²".
 */
private fun buildMeasurementLabel(measurementProperties: MeasurementProperties, value: Float): String =
    MeasurementValueFormatter.formatValue(value) + buildUnitSuffix(measurementProperties.mode, measurementProperties.scale.unitTo)

/**
 * Calculates the measurement label and value for the given PDF points, or null if there are none.
 */
internal fun calculateMeasurement(measurementProperties: MeasurementProperties, pdfPoints: List<PointF>): MeasurementLabelValue? {
    // An empty point list returns null before any native call, so the native calculator never sees
    // an empty list.
    if (pdfPoints.isEmpty()) return null
    val scale = measurementProperties.scale
    // Distance and perimeter share one native call because both sum segment lengths along the
    // points; only area needs a separate calculation.
    val measurementValue = when (measurementProperties.mode) {
        MeasurementMode.DISTANCE, MeasurementMode.PERIMETER -> NativeMeasurementCalculator.getMeasurementDistance(
            pdfPoints.toArrayList(),
            scale.toNativeScale(),
        )
        // A NaN from the native calculator is reported as 0, so the label and value never show
        // NaN.
        MeasurementMode.AREA -> NativeMeasurementCalculator.getMeasurementArea(
            pdfPoints.toArrayList(),
            scale.toNativeScale(),
        )
    }.let { if (it.isNaN()) 0.0 else it }.toFloat()

    // The label text is built from the rounded-off float value, so the label and the stored value
    // come from the same number.
    return MeasurementLabelValue(
        buildMeasurementLabel(
            measurementProperties,
            measurementValue,
        ),
        measurementValue,
    )
}

/**
 * Width and height go through abs, so a box dragged up or to the left still yields a positive
 * area.
 */
internal fun calculateCircularArea(measurementProperties: MeasurementProperties, width: Float, height: Float): MeasurementLabelValue {
    val scale = measurementProperties.scale
    val area = NativeMeasurementCalculator.getMeasurementCircularArea(abs(width.toDouble()), abs(height.toDouble()), scale.toNativeScale()).toFloat()
    return MeasurementLabelValue(
        buildMeasurementLabel(
            measurementProperties,
            area,
        ),
        area,
    )
}

/**
 * Calculates measurements from a list of points in viewport coordinates.
 * @param measurementProperties Properties of the measurement.
 * @param pageScale Current scale factor of the page in the viewport.
 * @param viewPoints List of points in viewport coordinates.
 * @param viewPointsToPdfPointsTransformationMatrix Matrix for transforming view to PDF coordinates.
 * @return A [MeasurementLabelValue] object containing the calculated measurement, or null if no points are provided.
 */
internal fun calculateFromViewPoints(
    measurementProperties: MeasurementProperties,
    pageScale: Float,
    viewPoints: List<PointF>,
    viewPointsToPdfPointsTransformationMatrix: Matrix,
): MeasurementLabelValue? {
    if (viewPoints.isEmpty()) {
        return null
    }

    // Points are converted with the page scale removed, so zooming the viewport does not change
    // the measured result.
    val pdfPoints = viewPoints.map {
        TransformationUtils.getUnscaledViewPointAsPdfPoint(it, viewPointsToPdfPointsTransformationMatrix, pageScale)
    }
    return calculateMeasurement(measurementProperties, pdfPoints)
}
