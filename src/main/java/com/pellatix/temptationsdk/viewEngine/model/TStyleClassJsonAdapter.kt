package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for TStyleClass: every property is optional, so a missing or explicit null JSON
 * key both leave the field null.
 */
class TStyleClassJsonAdapter(moshi: Moshi) : JsonAdapter<TStyleClass>() {
    /**
     * The position of each name here is the index returned by selectName, so reordering or
     * inserting names must be matched by the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "textColor",
        "backgroundColor",
        "textAlignment",
        "textUnderline",
        "textStrikethrough",
        "layout",
        "font",
        "cornerRadius",
        "borderWidth",
        "borderColor",
        "disabledTextColor",
        "disabledBackgroundColor",
        "tableRatio",
        "elevation",
        "checkedColor",
        "uncheckedColor",
        "textSize",
        "focusedBackgroundColor",
        "focusedTextColor",
        "focusedBorderColor",
        "focusedBorderWidth"
    )

    /**
     * One nullable String adapter serves every colour field; the "textColor" name only labels
     * errors and does not limit where it is used.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "textColor"
    )

    private val nullableTextAlignmentAdapter: JsonAdapter<TextAlignment?> =
        moshi.adapter(
            TextAlignment::class.java, emptySet(),
            "textAlignment"
        )

    /**
     * The boxed Boolean type lets a JSON null become a Kotlin null instead of failing as a
     * primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "textUnderline"
    )

    private val nullableLayoutAdapter: JsonAdapter<Layout?> = moshi.adapter(
        Layout::class.java,
        emptySet(),
        "layout"
    )

    private val nullableFontAdapter: JsonAdapter<Font?> = moshi.adapter(
        Font::class.java,
        emptySet(),
        "font"
    )

    /**
     * Shared by cornerRadius, borderWidth, tableRatio, textSize and focusedBorderWidth; a
     * fractional JSON number for these fails to read as Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "cornerRadius"
    )

    /**
     * Only elevation is read as a Float; it uses the boxed type so JSON null is allowed.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "elevation"
    )

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("TStyleClass")
            append(')')
        }
    }

    /**
     * Every field starts as null, so a key absent from the JSON stays null in the result. If a key
     * repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): TStyleClass {
        var textColor: String? = null
        var backgroundColor: String? = null
        var textAlignment: TextAlignment? = null
        var textUnderline: Boolean? = null
        var textStrikethrough: Boolean? = null
        var layout: Layout? = null
        var font: Font? = null
        var cornerRadius: Int? = null
        var borderWidth: Int? = null
        var borderColor: String? = null
        var disabledTextColor: String? = null
        var disabledBackgroundColor: String? = null
        var tableRatio: Int? = null
        var elevation: Float? = null
        var checkedColor: String? = null
        var uncheckedColor: String? = null
        var textSize: Int? = null
        var focusedBackgroundColor: String? = null
        var focusedTextColor: String? = null
        var focusedBorderColor: String? = null
        var focusedBorderWidth: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers are the indices into options; -1 means the name is not in that
            // list.
            when (reader.selectName(options)) {
                0 -> textColor = nullableStringAdapter.fromJson(reader)
                1 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                2 -> textAlignment = nullableTextAlignmentAdapter.fromJson(reader)
                3 -> textUnderline = nullableBooleanAdapter.fromJson(reader)
                4 -> textStrikethrough = nullableBooleanAdapter.fromJson(reader)
                5 -> layout = nullableLayoutAdapter.fromJson(reader)
                6 -> font = nullableFontAdapter.fromJson(reader)
                7 -> cornerRadius = nullableIntAdapter.fromJson(reader)
                8 -> borderWidth = nullableIntAdapter.fromJson(reader)
                9 -> borderColor = nullableStringAdapter.fromJson(reader)
                10 -> disabledTextColor = nullableStringAdapter.fromJson(reader)
                11 -> disabledBackgroundColor = nullableStringAdapter.fromJson(reader)
                12 -> tableRatio = nullableIntAdapter.fromJson(reader)
                13 -> elevation = nullableFloatAdapter.fromJson(reader)
                14 -> checkedColor = nullableStringAdapter.fromJson(reader)
                15 -> uncheckedColor = nullableStringAdapter.fromJson(reader)
                16 -> textSize = nullableIntAdapter.fromJson(reader)
                17 -> focusedBackgroundColor = nullableStringAdapter.fromJson(reader)
                18 -> focusedTextColor = nullableStringAdapter.fromJson(reader)
                19 -> focusedBorderColor = nullableStringAdapter.fromJson(reader)
                20 -> focusedBorderWidth = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key must have both its name and value consumed, or the reader
                    // would stay stuck at that name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TStyleClass(
            textColor = textColor,
            backgroundColor = backgroundColor,
            textAlignment = textAlignment,
            textUnderline = textUnderline,
            textStrikethrough = textStrikethrough,
            layout = layout,
            font = font,
            cornerRadius = cornerRadius,
            borderWidth = borderWidth,
            borderColor = borderColor,
            disabledTextColor = disabledTextColor,
            disabledBackgroundColor = disabledBackgroundColor,
            tableRatio = tableRatio,
            elevation = elevation,
            checkedColor = checkedColor,
            uncheckedColor = uncheckedColor,
            textSize = textSize,
            focusedBackgroundColor = focusedBackgroundColor,
            focusedTextColor = focusedTextColor,
            focusedBorderColor = focusedBorderColor,
            focusedBorderWidth = focusedBorderWidth
        )
    }

    /**
     * A null value is rejected here, so callers that need null must wrap the adapter with
     * nullSafe(). All keys are always written, with nulls included.
     */
    override fun toJson(writer: JsonWriter, value_: TStyleClass?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("textColor")
            nullableStringAdapter.toJson(
                writer,
                value_.textColor
            )
            writer.name("backgroundColor")
            nullableStringAdapter.toJson(writer, value_.backgroundColor)
            writer.name("textAlignment")
            nullableTextAlignmentAdapter.toJson(writer, value_.textAlignment)
            writer.name("textUnderline")
            nullableBooleanAdapter.toJson(writer, value_.textUnderline)
            writer.name("textStrikethrough")
            nullableBooleanAdapter.toJson(writer, value_.textStrikethrough)
            writer.name("layout")
            nullableLayoutAdapter.toJson(writer, value_.layout)
            writer.name("font")
            nullableFontAdapter.toJson(writer, value_.font)
            writer.name("cornerRadius")
            nullableIntAdapter.toJson(writer, value_.cornerRadius)
            writer.name("borderWidth")
            nullableIntAdapter.toJson(writer, value_.borderWidth)
            writer.name("borderColor")
            nullableStringAdapter.toJson(writer, value_.borderColor)
            writer.name("disabledTextColor")
            nullableStringAdapter.toJson(writer, value_.disabledTextColor)
            writer.name("disabledBackgroundColor")
            nullableStringAdapter.toJson(writer, value_.disabledBackgroundColor)
            writer.name("tableRatio")
            nullableIntAdapter.toJson(writer, value_.tableRatio)
            writer.name("elevation")
            nullableFloatAdapter.toJson(writer, value_.elevation)
            writer.name("checkedColor")
            nullableStringAdapter.toJson(writer, value_.checkedColor)
            writer.name("uncheckedColor")
            nullableStringAdapter.toJson(writer, value_.uncheckedColor)
            writer.name("textSize")
            nullableIntAdapter.toJson(writer, value_.textSize)
            writer.name("focusedBackgroundColor")
            nullableStringAdapter.toJson(writer, value_.focusedBackgroundColor)
            writer.name("focusedTextColor")
            nullableStringAdapter.toJson(writer, value_.focusedTextColor)
            writer.name("focusedBorderColor")
            nullableStringAdapter.toJson(writer, value_.focusedBorderColor)
            writer.name("focusedBorderWidth")
            nullableIntAdapter.toJson(writer, value_.focusedBorderWidth)
            writer.endObject()
        }
    }
}
