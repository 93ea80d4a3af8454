package com.pspdfkit.internal.core;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.measurements.MeasurementPrecision;
import com.pspdfkit.annotations.measurements.Scale;
import com.pspdfkit.internal.datastructures.Quadrilateral;
import com.pspdfkit.internal.fbs.Color;
import com.pspdfkit.internal.fbs.JsonObject;
import com.pspdfkit.internal.fbs.MeasurementScale;
import com.pspdfkit.internal.fbs.Rect;
import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.PdfLog;

import java.util.Date;
import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;

/** Helper class to convert flatbuffer objects into native types. */
@SuppressWarnings({"WeakerAccess", "RedundantCast"})
public class FlatbufferConverters {

    private static final String LOG_TAG = "PSPDF.FlatbuffConverter";

    /**
     * Converts a flatbuffers color to an integer.
     *
     * @param fbsColor The color. Flatbuffer color is in AARRGGBB format.
     * @return The color as an integer or null if null is passed as the parameter.
     */
    @Nullable
    public static Integer toColor(@Nullable final Color fbsColor) {
        if (fbsColor == null) {
            return null;
        } else {
            // The aarrggbb value is truncated to its low 32 bits, which is exactly the Android
            // ARGB int layout, e.g. 0xFF00FF00 becomes -16711936.
            return Long.valueOf(fbsColor.aarrggbb()).intValue();
        }
    }

    @Nullable
    public static Integer toFbsColorOffset(@Nullable final Integer color, @NonNull final FlatBufferBuilder builder) {
        if (color == null) {
            return null;
        } else {
            return Color.createColor(builder, color.intValue());
        }
    }

    /**
     * Maps nullable FBS Float to a nullable Java float.
     *
     * @param fbsFloat The float. May be null.
     * @return The float or null.
     */
    @Nullable
    public static Float toFloat(@Nullable final com.pspdfkit.internal.fbs.FloatValue fbsFloat) {
        if (fbsFloat == null) {
            return null;
        } else {
            return fbsFloat.value();
        }
    }

    @Nullable
    public static Integer toFbsFloatOffset(@Nullable final Float floatVal, @NonNull final FlatBufferBuilder builder) {
        if (floatVal == null) {
            return null;
        } else {
            return com.pspdfkit.internal.fbs.FloatValue.Builder.createValue(builder, floatVal.floatValue());
        }
    }

    /**
     * Maps flatbuffer date to Android {@link Date}.
     *
     * @param fbDate The date. Seconds since 1.1.1970.
     * @return The converted date or null if null was passed as the parameter.
     */
    @Nullable
    public static Date toDate(@Nullable final com.pspdfkit.internal.fbs.Date fbDate) {
        if (fbDate == null) {
            return null;
        } else {
            // Seconds are widened to milliseconds here; multiplying before the cast would overflow
            // if unixtime() returned an int, so this relies on it being a long.
            return new Date(fbDate.unixtime() * 1000);
        }
    }

    @Nullable
    public static Integer toFbsDateOffset(@Nullable final Date date, @NonNull final FlatBufferBuilder builder) {
        if (date == null) {
            return null;
        } else {
            // Integer division drops the sub-second part, so 1999 ms is stored as 1 s and a round
            // trip loses up to 999 ms.
            return com.pspdfkit.internal.fbs.Date.createDate(builder, date.getTime() / 1000);
        }
    }

    /**
     * Maps flatbuffer rect to Android {@link RectF}.
     *
     * @param fbRect The rect. Flipped y coordinate.
     * @return The native rect or null if null was passed as the parameter.
     */
    @Nullable
    public static RectF toRect(@Nullable final Rect fbRect) {
        if (fbRect == null) {
            return null;
        } else {
            return new RectF(fbRect.left(), fbRect.top(), fbRect.right(), fbRect.bottom());
        }
    }

    /**
     * Creates flatbuffer rect from Android {@link RectF}.
     *
     * @param rect The rect. Y coordinate is not flipped.
     * @param builder The builder to use to allocate memory for the data structure.
     * @return The flatbuffer rect. Will be null if null is passed as the first parameter.
     */
    @Nullable
    public static Integer toFbsRectOffset(@Nullable final RectF rect, @NonNull final FlatBufferBuilder builder) {
        if (rect == null) {
            return null;
        } else {
            // Bottom and top are swapped because the flatbuffer rect uses a flipped y axis; toRect
            // reads fields back without swapping, so the two are not inverses of each other.
            return Rect.createRect(builder, rect.left, rect.bottom, rect.right, rect.top);
        }
    }

    /**
     * Maps flatbuffer quadrilateral to native quadrilateral.
     *
     * @param fbQuad The quadrilateral. Flipped y coordinate.
     * @return The native quadrilateral or null if null was passed as the parameter.
     */
    @Nullable
    public static Quadrilateral toQuadrilateral(@Nullable final com.pspdfkit.internal.fbs.Quadrilateral fbQuad) {
        if (fbQuad == null) {
            return null;
        } else {
            return new Quadrilateral(
                    fbQuad.topLeftX(),
                    fbQuad.topLeftY(),
                    fbQuad.topRightX(),
                    fbQuad.topRightY(),
                    fbQuad.bottomLeftX(),
                    fbQuad.bottomLeftY(),
                    fbQuad.bottomRightX(),
                    fbQuad.bottomRightY());
        }
    }

    /**
     * Maps a flatbuffer enum constant to an Android enum.
     *
     * @param fbEnum The flatbuffer enum value, used as the ordinal of the target enum.
     * @param clazz The Android enum class the conversion target.
     * @param <T> The class extending the enum.
     * @return The native enum.
     */
    @NonNull
    public static <T extends Enum<T>> T toEnum(final int fbEnum, final Class<T> clazz) {
        // The flatbuffer value is used directly as an ordinal, so the native enum must declare its
        // constants in the same order as the schema; an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        return clazz.getEnumConstants()[fbEnum];
    }

    @Nullable
    public static <T extends Enum<T>> Short toFbsEnumOffset(@Nullable final T enumValue) {
        if (enumValue == null) {
            return null;
        } else {
            // Ordinals are narrowed to short, so the enum order must match the flatbuffer schema
            // the same way as in toEnum.
            return Short.valueOf((short) enumValue.ordinal());
        }
    }

    public static <T extends Enum<T>> short toFbsEnumOffset(@Nullable final T enumValue, @NonNull final T defaultValue) {
        if (enumValue == null) {
            return (short) defaultValue.ordinal();
        } else {
            return (short) enumValue.ordinal();
        }
    }

    /**
     * Parses the bits of a flatbuffers int64 representing an enum set into an Android enum set.
     *
     * @param fbEnumSet The flatbuffers enum set. Must not have any bits set that can't be
     *     represented by the target enum type.
     * @param clazz The type of the target enum.
     * @param defaultValueIfEmpty Value added to the set if no bits are set. May be null.
     * @param <T> The class extending the enum.
     * @return An enum set that matches the passed flatbuffers enum set, or null if it is empty.
     */
    @Nullable
    public static <T extends Enum<T>> EnumSet<T> toEnumSet(
            final long fbEnumSet, final Class<T> clazz, @Nullable final T defaultValueIfEmpty) {

        final EnumSet<T> enumSet = EnumSet.noneOf(clazz);
        final T[] enumValues = clazz.getEnumConstants();

        for (int i = 0; i < enumValues.length; ++i) {
            // Bit i maps to the constant with ordinal i, e.g. 0b101 selects ordinals 0 and 2. The
            // shift is on an int, so only the low 32 bits are ever examined even though the input
            // is a long.
            if ((fbEnumSet & (1 << i)) != 0) {
                enumSet.add(enumValues[i]);
            }
        }

        // The default is added only when no bit matched, so a nonzero input whose bits are all
        // beyond the enum still yields the default.
        if (defaultValueIfEmpty != null && enumSet.isEmpty()) {
            enumSet.add(defaultValueIfEmpty);
        }

        // An empty set is reported as null, never as an empty EnumSet.
        return enumSet.isEmpty() ? null : enumSet;
    }

    /**
     * Converts an enum set of a native enum class to a flatbuffers long representing an enum set.
     *
     * @param nativeEnumSet The native enum set.
     * @return The flatbuffers 'set' of enums.
     */
    @Nullable
    public static <T extends Enum<T>> Long toFbsEnumSetOffset(@Nullable final EnumSet<T> nativeEnumSet) {
        if (nativeEnumSet == null) {
            return null;
        } else if (nativeEnumSet.isEmpty()) {
            return (long) 0;
        } else {
            long fbEnumSet = 0;
            for (T enumValue : nativeEnumSet) {
                // The int shift wraps for ordinals of 32 and above, so only enums with fewer than
                // 32 constants encode correctly.
                fbEnumSet |= (long) (1 << enumValue.ordinal());
            }
            return fbEnumSet;
        }
    }

    /**
     * Converts a flatbuffer edge inset definition to a native edge inset definition.
     *
     * @param fbEdgeInsets A flatbuffer edge inset definition.
     * @return A native representation of the edge insets.
     */
    @Nullable
    public static EdgeInsets toEdgeInset(final com.pspdfkit.internal.fbs.EdgeInsets fbEdgeInsets) {
        if (fbEdgeInsets != null) {
            return new EdgeInsets(
                    fbEdgeInsets.top(), fbEdgeInsets.left(), fbEdgeInsets.bottom(), fbEdgeInsets.right());
        } else {
            return null;
        }
    }

    /**
     * Converts a flatbuffer JsonObject into an Android JSONObject.
     *
     * @param json A flatbuffer json object.
     * @return a native JSONObject.
     */
    @Nullable
    public static JSONObject toJSONObject(@Nullable final JsonObject json) {
        if (json == null) {
            return null;
        } else {
            final String jsonAsString = json.value();
            if (jsonAsString == null) {
                return null;
            } else {
                try {
                    return new JSONObject(jsonAsString);
                } catch (JSONException e) {
                    // Invalid JSON is logged and swallowed; callers see null just as for a missing
                    // object.
                    PdfLog.d(LOG_TAG, e, "Can't parse custom data json: %s", jsonAsString);
                }
            }
        }
        return null;
    }

    /**
     * Convers a flatbuffer measurement scale into a native scale.
     *
     * @param measurementScale A flatbuffer measurement scale.
     * @return A native scale object representing the same scale.
     */
    @Nullable
    public static Scale toMeasurementScale(@Nullable final MeasurementScale measurementScale) {
        if (measurementScale == null) {
            return null;
        }

        // Units are decoded by ordinal, so Scale.UnitFrom and Scale.UnitTo must match the schema
        // order.
        return new Scale(
                measurementScale.from(),
                toEnum(measurementScale.unitFrom(), Scale.UnitFrom.class),
                measurementScale.to(),
                toEnum(measurementScale.unitTo(), Scale.UnitTo.class));
    }

    @Nullable
    public static MeasurementPrecision toMeasurementPrecision(
            @Nullable final com.pspdfkit.internal.fbs.MeasurementPrecision measurePrecision) {
        if (measurePrecision == null) {
            return null;
        }

        final MeasurementPrecision precision;
        // Type 0 is decimal and type 1 is fractional, mirroring the encoding in
        // toFbsPrecisionOffset.
        switch (measurePrecision.precisionType()) {
            case 0:
                precision = getFbsDecimalPrecision(measurePrecision);
                break;
            case 1:
                precision = getFbsFractionalPrecision(measurePrecision);
                break;
            default:
                throw new IllegalArgumentException("Received invalid measurement precision type" + measurePrecision);
        }
        return precision;
    }

    private static MeasurementPrecision getFbsFractionalPrecision(
            final com.pspdfkit.internal.fbs.MeasurementPrecision measurePrecision) {
        final MeasurementPrecision precision;
        // Fractional precision is stored as the denominator of an inch, e.g. 8 means eighths.
        switch (measurePrecision.precision()) {
            case 1: // Whole inch
                precision = MeasurementPrecision.WHOLE_INCH;
                break;
            case 2: // Half a inch
                precision = MeasurementPrecision.HALVES_INCH;
                break;
            case 4: // One quarter of an inch
                precision = MeasurementPrecision.QUARTERS_INCH;
                break;
            case 8: // One eighth of an inch
                precision = MeasurementPrecision.EIGHTHS_INCH;
                break;
            case 16: // One sixteenth of an inch
                precision = MeasurementPrecision.SIXTEENTHS_INCH;
                break;
            default:
                throw new IllegalArgumentException("Received invalid fraction measurement precision " + measurePrecision
                );
        }
        return precision;
    }

    private static MeasurementPrecision getFbsDecimalPrecision(
            final com.pspdfkit.internal.fbs.MeasurementPrecision measurePrecision) {
        final MeasurementPrecision precision;
        // Decimal precision is stored as the number of decimal places.
        switch (measurePrecision.precision()) {
            case 0: // Whole number
                precision = MeasurementPrecision.WHOLE;
                break;
            case 1: // One dp
                precision = MeasurementPrecision.ONE_DP;
                break;
            case 2: // Two dp
                precision = MeasurementPrecision.TWO_DP;
                break;
            case 3: // Three dp
                precision = MeasurementPrecision.THREE_DP;
                break;
            case 4: // Four dp
                precision = MeasurementPrecision.FOUR_DP;
                break;
            default:
                throw new IllegalArgumentException("Received invalid decimal measurement precision " + measurePrecision
                );
        }
        return precision;
    }

    @Nullable
    public static Integer toFbsScaleOffset(@Nullable final Scale scale, @NonNull final FlatBufferBuilder builder) {
        if (scale == null) {
            return null;
        } else {
            // The units come first and the values after them, which is the argument order
            // createMeasurementScale takes, not the field order of Scale.
            return MeasurementScale.createMeasurementScale(
                    builder,
                    toFbsEnumOffset(scale.unitFrom),
                    toFbsEnumOffset(scale.unitTo),
                    scale.valueFrom,
                    scale.valueTo);
        }
    }

    @Nullable
    public static Integer toFbsPrecisionOffset(
            @Nullable final MeasurementPrecision precision, @NonNull final FlatBufferBuilder builder) {

        if (precision == null) {
            return null;
        }

        final short precisionType; // 0 if decimal, 1 if fractional
        final int precisionValue; // Can be 0, 1, 2, 3, 4 for decimals. Can be 1, 2, 4, 8, 16 for fractionals
        // Every case must stay the inverse of getFbsDecimalPrecision and
        // getFbsFractionalPrecision, otherwise the value will not read back.
        switch (precision) {
            case WHOLE:
                precisionType = 0;
                precisionValue = 0;
                break;
            case ONE_DP:
                precisionType = 0;
                precisionValue = 1;
                break;
            case TWO_DP:
                precisionType = 0;
                precisionValue = 2;
                break;
            case THREE_DP:
                precisionType = 0;
                precisionValue = 3;
                break;
            case FOUR_DP:
                precisionType = 0;
                precisionValue = 4;
                break;
            case WHOLE_INCH:
                precisionType = 1;
                precisionValue = 1;
                break;
            case HALVES_INCH:
                precisionType = 1;
                precisionValue = 2;
                break;
            case QUARTERS_INCH:
                precisionType = 1;
                precisionValue = 4;
                break;
            case EIGHTHS_INCH:
                precisionType = 1;
                precisionValue = 8;
                break;
            case SIXTEENTHS_INCH:
                precisionType = 1;
                precisionValue = 16;
                break;
            // An unmatched constant is encoded as whole-number decimal precision instead of
            // failing.
            default:
                precisionType = 0;
                precisionValue = 0;
        }
        return com.pspdfkit.internal.fbs.MeasurementPrecision.createMeasurementPrecision(
                builder, precisionValue, precisionType);
    }
}
