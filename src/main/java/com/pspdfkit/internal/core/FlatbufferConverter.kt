package com.pspdfkit.internal.core

import android.graphics.RectF

import com.pspdfkit.annotations.measurements.MeasurementPrecision
import com.pspdfkit.annotations.measurements.Scale
import com.pspdfkit.internal.datastructures.Quadrilateral
import com.pspdfkit.internal.fbs.Bounds
import com.pspdfkit.internal.fbs.FloatValue
import com.pspdfkit.internal.fbs.Precision
import com.pspdfkit.internal.fbs.Quad
import com.pspdfkit.internal.fbs.Rect2
import com.pspdfkit.internal.fbs.RectF2
import com.pspdfkit.internal.fbs.StringValue
import com.pspdfkit.internal.fbs.Timestamp
import com.pspdfkit.internal.fbs.UnitConversion
import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.utils.EdgeInsets
import com.pspdfkit.utils.PdfLog

import java.util.Date
import java.util.EnumSet

import org.json.JSONException
import org.json.JSONObject

internal object FlatbufferConverter {

    // Colors
    fun colorFromFlatbuffer(color: Bounds?): Int? {
        return color?.value
    }

    fun colorToFlatbuffer(color: Int?, builder: FlatBufferBuilder): Int? {
        // The signed ARGB Int is stored as its unsigned bit pattern; 0xFF000000 stays the same
        // bits.
        return color?.let { Bounds.createBounds(builder, it.toUInt()) }
    }

    // Floats
    fun floatFromFlatbuffer(value: FloatValue?): Float? {
        return value?.value()
    }

    fun floatToFlatbuffer(value: Float?, builder: FlatBufferBuilder): Int? {
        return value?.let { FloatValue.createValue(builder, it) }
    }

    // Dates
    fun dateFromFlatbuffer(date: Timestamp?): Date? {
        // The timestamp holds whole seconds; reading multiplies by 1000, so 1700000000 becomes
        // 1700000000000 ms.
        return date?.let { Date(it.unixtime.toLong() * 1000) }
    }

    fun dateToFlatbuffer(date: Date?, builder: FlatBufferBuilder): Int? {
        // Milliseconds are truncated to seconds, so a round trip drops the sub-second part: 1500
        // ms comes back as 1000 ms.
        return date?.let { Timestamp.createTimestamp(builder, (it.time / 1000).toULong()) }
    }

    // Rectangles
    fun rectFromFlatbuffer(rect: RectF2?): RectF? {
        return rect?.let { RectF(it.getLeft(), it.getTop(), it.getRight(), it.getBottom()) }
    }

    fun rectToFlatbuffer(rect: RectF?, builder: FlatBufferBuilder): Int? {
        // Bottom and top are passed swapped relative to the RectF order, while rectFromFlatbuffer
        // reads top and bottom straight across.
        return rect?.let { RectF2.createRectF(builder, it.left, it.bottom, it.right, it.top) }
    }

    // Quadrilaterals
    fun quadrilateralFromFlatbuffer(q: Quad?): Quadrilateral? {
        return q?.let {
            Quadrilateral(
                it.getTopLeftX(), it.getTopLeftY(),
                it.getTopRightX(), it.getTopRightY(),
                it.getBottomLeftX(), it.getBottomLeftY(),
                it.getBottomRightX(), it.getBottomRightY()
            )
        }
    }

    // Enums
    fun <T : Enum<T>?> enumFromShort(enumValue: Short, tClass: Class<T>): T {
        // Ordinal lookup: a value outside the constants' range throws
        // ArrayIndexOutOfBoundsException, not the IllegalArgumentException below, which covers
        // only a non-enum class.
        return tClass.enumConstants?.get(enumValue.toInt()) ?: throw IllegalArgumentException("Flatbuffer enum conversion failure. ")
    }

    fun <T : Enum<T>?> enumToShort(enumValue: T?): Short? {
        return enumValue?.ordinal?.toShort()
    }

    fun <T : Enum<T>?> enumToShortWithDefault(enumValue: T?, defaultEnumValue: T): Short {
        // The default is used only when the value is null; both null throws NullPointerException.
        return (enumValue ?: defaultEnumValue)!!.ordinal.toShort()
    }

    fun <T : Enum<T>> enumSetFromFlags(flags: Long, tClass: Class<T>, noneFlag: T?): EnumSet<T>? {
        val set = EnumSet.noneOf(tClass)
        tClass.enumConstants?.forEachIndexed { index, t ->
            if ((flags and (1 shl index).toLong()) != 0L) {
                set.add(t)
            }
        } ?: throw IllegalArgumentException("Flatbuffer enum conversion failure.")

        // An empty result is replaced by the none flag when one is given; otherwise null is
        // returned instead of an empty set.
        if (noneFlag != null && set.isEmpty()) {
            set.add(noneFlag)
        }
        return set.takeIf { !it.isEmpty() }
    }

    fun <T : Enum<T>?> enumSetToFlags(enumSet: EnumSet<T>?): Long? {
        if (enumSet == null) {
            return null
        }

        // An empty set gives 0 rather than null, so null flags mean only an absent set.
        if (enumSet.isEmpty()) {
            return 0
        }

        // The shift is done on Int, so ordinals of 31 or more do not map to their own bit of the
        // Long.
        return enumSet.fold(0L) { acc, enum -> acc or (1 shl enum!!.ordinal).toLong() }
    }

    // EdgeInsets
    fun edgeInsetsFromFlatbuffer(edgeInsets: Rect2?): EdgeInsets? {
        return edgeInsets?.let { EdgeInsets(it.top, it.left, it.bottom, it.right) }
    }

    // JSON
    fun customDataFromFlatbuffer(customData: StringValue?): JSONObject? {
        if (customData == null) return null
        // A null string or JSON that fails to parse gives null, and a parse failure is logged at
        // debug level.
        val json = customData.value ?: return null
        try {
            return JSONObject(json)
        } catch (e: JSONException) {
            PdfLog.d("PSPDF.FlatbuffConverter", e, "Can't parse custom data json: %s", json)
        }
        return null
    }

    fun measurementPrecisionToFlatbuffer(measurementPrecision: MeasurementPrecision?,
                                          builder: FlatBufferBuilder): Int? {
        if (measurementPrecision == null) {
            return null
        }

        // In fractional mode the precision is the denominator (1, 2, 4, 8, 16); in decimal mode it
        // is the count of decimal places.
        var precision = 2
        // Precision type: 0 is decimal, 1 is fractional.
        var precisionType = 0
        when (measurementPrecision) {
            MeasurementPrecision.WHOLE -> precision = 0
            MeasurementPrecision.ONE_DP -> precision = 1
            MeasurementPrecision.TWO_DP -> precision = 2
            MeasurementPrecision.THREE_DP -> precision = 3
            MeasurementPrecision.FOUR_DP -> precision = 4
            MeasurementPrecision.WHOLE_INCH -> {
                precision = 1
                precisionType = 1
            }
            MeasurementPrecision.HALVES_INCH -> {
                precision = 2
                precisionType = 1
            }
            MeasurementPrecision.QUARTERS_INCH -> {
                precision = 4
                precisionType = 1
            }
            MeasurementPrecision.EIGHTHS_INCH -> {
                precision = 8
                precisionType = 1
            }
            MeasurementPrecision.SIXTEENTHS_INCH -> {
                precision = 16
                precisionType = 1
            }
        }

        return Precision.createPrecision(builder, precision, precisionType.toShort())
    }

    fun measurementPrecisionFromFlatbuffer(measurementPrecision: Precision?): MeasurementPrecision? {
        if (measurementPrecision == null) {
            return null
        }
        // Any type other than 0 or 1, or a precision outside the matching list, throws
        // IllegalArgumentException.
        if (measurementPrecision.precisionType() == 0.toShort()) {
            return measurementPrecision.toDecimalPrecision()
        } else if(measurementPrecision.precisionType() == 1.toShort()) {
            return measurementPrecision.toFractionPrecision()
        } else {
            throw IllegalArgumentException("Received invalid measurement precision type$measurementPrecision")
        }

    }

    private fun Precision.toDecimalPrecision(): MeasurementPrecision {
        return when (precision()) {
            0 -> MeasurementPrecision.WHOLE
            1 -> MeasurementPrecision.ONE_DP
            2 -> MeasurementPrecision.TWO_DP
            3 -> MeasurementPrecision.THREE_DP
            4 -> MeasurementPrecision.FOUR_DP
            else -> throw IllegalArgumentException("Received invalid decimal measurement precision $this")
        }
    }

    private fun Precision.toFractionPrecision(): MeasurementPrecision {
        return when (precision()) {
            1 -> MeasurementPrecision.WHOLE_INCH
            2 -> MeasurementPrecision.HALVES_INCH
            4 -> MeasurementPrecision.QUARTERS_INCH
            8 -> MeasurementPrecision.EIGHTHS_INCH
            16 -> MeasurementPrecision.SIXTEENTHS_INCH
            else -> throw IllegalArgumentException("Received invalid fraction measurement precision $this")
        }
    }

    // Scale
    fun scaleFromFlatbuffer(scale: UnitConversion?): Scale? {
        return scale?.let { Scale(it.getFrom(), enumFromShort(it.getUnitFrom(), Scale.UnitFrom::class.java), it.getTo(), enumFromShort(it.getUnitTo(), Scale.UnitTo::class.java)) }
    }

    fun scaleToFlatbuffer(scale: Scale?, builder: FlatBufferBuilder): Int? {
        // Both units are non-null enums here, so the ordinal is always present.
        return scale?.let { UnitConversion.createUnitConversion(builder, enumToShort(it.unitFrom)!!, enumToShort(it.unitTo)!!, it.valueFrom, it.valueTo) }
    }
}
