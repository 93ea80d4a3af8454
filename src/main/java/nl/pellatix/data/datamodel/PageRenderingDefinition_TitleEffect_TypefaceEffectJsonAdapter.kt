package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TypefaceEffect, an object carrying only the "type" string.
 */
class PageRenderingDefinition_TitleEffect_TypefaceEffectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageRenderingDefinition.TitleEffect.TypefaceEffect>()  {
	private val options: JsonReader.Options = JsonReader.Options.of("type")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

	public override fun toString(): String {
    	StringBuilder(72).let {
			it.append("GeneratedJsonAdapter(").append("PageRenderingDefinition.TitleEffect.TypefaceEffect").
				append(')')
			return@toString it.toString()
		}
	}

	public override fun fromJson(reader: JsonReader): PageRenderingDefinition.TitleEffect.TypefaceEffect {
    	var type: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// Every key other than "type" gives -1 and its value, nested or not, is skipped whole.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// A JSON null type throws unexpectedNull instead of leaving the field unset.
					type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
				}
			}
		}
    	reader.endObject()
		// An object without a "type" key, such as {}, throws missingProperty.
		return PageRenderingDefinition.TitleEffect.TypefaceEffect(
			type = type ?: throw Util.missingProperty("type", "type", reader)
    	)
  	}

  	public override
      /**
       * Output always has exactly one key, "type", so extra input keys are lost on a round trip.
       */
      fun toJson(writer: JsonWriter, value_: PageRenderingDefinition.TitleEffect.TypefaceEffect?) {
		if (value_ == null) {
    		throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("type")
		stringAdapter.toJson(writer, value_.type)
    	writer.endObject()
	}
}
