package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class ArgbColorAdapter(private val moshi: Moshi) : JsonAdapter<Int>() {

    companion object {
        val FACTORY = JsonAdapter.Factory { type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi ->
            if (annotations.any { it is ArgbColor }) {
                ArgbColorAdapter(moshi).nullSafe()
            } else {
                null
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Int?) {
        // Components are written as fractions in 0.0 to 1.0, not as 0 to 255 integers.
        val writerAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), null)
        if (value != null) {
            // For example, 0x80FF0000 gives alpha 128 / 255 ≈ 0.502, red 1.0, green 0.0 and blue
            // 0.0.
            val a = alpha(value) / 255.0
            val r = red(value) / 255.0
            val g = green(value) / 255.0
            val b = blue(value) / 255.0
            writer.beginObject()

            writer.name("alpha")
            writerAdapter.toJson(writer, a)

            writer.name("red")
            writerAdapter.toJson(writer, r)

            writer.name("green")
            writerAdapter.toJson(writer, g)

            writer.name("blue")
            writerAdapter.toJson(writer, b)

            writer.endObject()
        } else {
            writer.nullValue()
        }
    }

    override fun fromJson(reader: JsonReader): Int {
        reader.beginObject()
        var red = 0
        var green = 0
        var blue = 0
        // Missing colour channels default to 0 and missing alpha to 255, so {"red":1} decodes to
        // opaque red, 0xFFFF0000.
        var alpha = 255
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "red" -> red = (reader.nextDouble() * 255).toInt()
                "green" -> green = (reader.nextDouble() * 255).toInt()
                "blue" -> blue = (reader.nextDouble() * 255).toInt()
                "alpha" -> alpha = (reader.nextDouble() * 255).toInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Channels outside 0 to 255 are not clamped, so values above 1.0 spill into neighbouring
        // bits.
        return fromArgb(alpha, red, green, blue)
    }

    /**
     * ushr keeps alpha in 0 to 255 even though the sign bit of the Int is set when alpha is 128 or
     * more.
     */
    private fun alpha(value: Int): Int = value ushr 24

    private fun blue(value: Int): Int = value and 0x00FF

    private fun fromArgb(alpha: Int, red: Int, green: Int, blue: Int): Int {
        return alpha shl 24 or
                (red shl 16) or
                (green shl 8) or
                blue
    }

    private fun green(value: Int): Int = value shr 8 and 0x00FF

    private fun red(value: Int): Int = value shr 16 and 0x00FF

}
