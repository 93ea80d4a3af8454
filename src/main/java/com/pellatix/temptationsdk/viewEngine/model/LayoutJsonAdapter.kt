package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes Layout; every field is optional, so a JSON object of {} gives a Layout with all
 * nulls.
 */
internal class LayoutJsonAdapter(moshi: Moshi) : JsonAdapter<Layout>() {
    /**
     * Indexes 0 to 8 in fromJson match this order, so a new name must be appended or the when
     * branches renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "widthRatio",
            "heightRatio", "alignment", "alignmentHorizontal", "alignmentVertical", "paddings",
            "margins")

    /**
     * This single nullable String adapter is shared by width and height.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "width")

    /**
     * Float::class.javaObjectType asks Moshi for the boxed Float, so a JSON null stays null
     * instead of failing.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "widthRatio")

    private val nullableAlignmentAdapter: JsonAdapter<Alignment?> =
        moshi.adapter<Alignment?>(Alignment::class.java, emptySet(), "alignment")

    private val nullableAlignmentHorizontalAdapter: JsonAdapter<AlignmentHorizontal?> =
        moshi.adapter<AlignmentHorizontal?>(AlignmentHorizontal::class.java, emptySet(),
            "alignmentHorizontal")

    private val nullableAlignmentVerticalAdapter: JsonAdapter<AlignmentVertical?> =
        moshi.adapter<AlignmentVertical?>(AlignmentVertical::class.java, emptySet(),
            "alignmentVertical")

    private val nullablePaddingsAdapter: JsonAdapter<Paddings?> =
        moshi.adapter<Paddings?>(Paddings::class.java, emptySet(), "paddings")

    private val nullableMarginsAdapter: JsonAdapter<Margins?> =
        moshi.adapter<Margins?>(Margins::class.java, emptySet(), "margins")

    override fun toString(): String {
        // The capacity fits "GeneratedJsonAdapter(Layout)", which is 28 characters.
        return StringBuilder(28)
            .append("GeneratedJsonAdapter(").append("Layout").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): Layout {
        reader.beginObject()
        var width: String? = null
        var height: String? = null
        var widthRatio: Float? = null
        var heightRatio: Float? = null
        var alignment: Alignment? = null
        var alignmentHorizontal: AlignmentHorizontal? = null
        var alignmentVertical: AlignmentVertical? = null
        var paddings: Paddings? = null
        var margins: Margins? = null
        while (reader.hasNext()) {
            // If a name appears twice, the later value wins, and this includes an explicit null.
            when (reader.selectName(options)) {
                0 -> width = nullableStringAdapter.fromJson(reader)
                1 -> height = nullableStringAdapter.fromJson(reader)
                2 -> widthRatio = nullableFloatAdapter.fromJson(reader)
                3 -> heightRatio = nullableFloatAdapter.fromJson(reader)
                4 -> alignment = nullableAlignmentAdapter.fromJson(reader)
                5 -> alignmentHorizontal = nullableAlignmentHorizontalAdapter.fromJson(reader)
                6 -> alignmentVertical = nullableAlignmentVerticalAdapter.fromJson(reader)
                7 -> paddings = nullablePaddingsAdapter.fromJson(reader)
                8 -> margins = nullableMarginsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Layout(
            width = width,
            height = height,
            widthRatio = widthRatio,
            heightRatio = heightRatio,
            alignment = alignment,
            alignmentHorizontal = alignmentHorizontal,
            alignmentVertical = alignmentVertical,
            paddings = paddings,
            margins = margins
        )
    }

    override fun toJson(writer: JsonWriter, value_: Layout?) {
        // Writing a null root needs the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is always written, and nulls go out as JSON null unless the writer omits
        // them.
        writer.beginObject()
        writer.name("width")
        nullableStringAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableStringAdapter.toJson(writer, value_.height)
        writer.name("widthRatio")
        nullableFloatAdapter.toJson(writer, value_.widthRatio)
        writer.name("heightRatio")
        nullableFloatAdapter.toJson(writer, value_.heightRatio)
        writer.name("alignment")
        nullableAlignmentAdapter.toJson(writer, value_.alignment)
        writer.name("alignmentHorizontal")
        nullableAlignmentHorizontalAdapter.toJson(writer, value_.alignmentHorizontal)
        writer.name("alignmentVertical")
        nullableAlignmentVerticalAdapter.toJson(writer, value_.alignmentVertical)
        writer.name("paddings")
        nullablePaddingsAdapter.toJson(writer, value_.paddings)
        writer.name("margins")
        nullableMarginsAdapter.toJson(writer, value_.margins)
        writer.endObject()
    }
}
