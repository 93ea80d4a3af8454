package com.pspdfkit.internal.utilities.measurements

import com.pspdfkit.annotations.AnnotationType
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.EnumSet
import kotlin.jvm.JvmStatic

/**
 * Formats measurement values.
 */
internal object MeasurementValueFormatter {

    /**
     * Supported annotation types for measurement.
     */
    val supportedAnnotationTypes: EnumSet<AnnotationType> = EnumSet.of(
        AnnotationType.LINE,
        AnnotationType.POLYLINE,
        AnnotationType.POLYGON,
        AnnotationType.CIRCLE,
        AnnotationType.SQUARE,
    )

    /**
     * DecimalFormat is not thread-safe, so sharing this one instance is safe only while callers
     * format from a single thread at a time.
     */
    private val decimalFormat = DecimalFormat("#.#####").apply {
        // With half-up rounding, 1.234565 becomes "1.23457", and trailing zeros are dropped, so
        // 2.50000 prints as "2.5".
        roundingMode = RoundingMode.HALF_UP
    }

    /**
     * Formats a numeric value with at most five fraction digits, rounding half up.
     *
     * @param value The numeric value to format.
     * @return The formatted string with no grouping separator.
     */
    @JvmStatic
    fun formatValue(value: Float): String {
        return decimalFormat.format(value)
    }

}
