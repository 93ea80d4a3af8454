package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageRenderingDefinition_TitleEffect_AmpersandEffectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageRenderingDefinition.TitleEffect.AmpersandEffect>()  {
	/**
	 * Order here fixes the indices 0 and 1 matched in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("type", "color")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")
	private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
		setOf(ArgbColor()), "color")

	public override fun toString(): String {
    	StringBuilder(73).let {
			it.append("GeneratedJsonAdapter(").append("PageRenderingDefinition.TitleEffect.AmpersandEffect").
				append(')')
			return@toString it.toString()
		}
	}

	public override fun fromJson(reader: JsonReader): PageRenderingDefinition.TitleEffect.AmpersandEffect {
    	var type: String? = null
    	var color: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// Any string, including an empty one, is accepted as type; only null or
					// absence fails.
					type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
				}
				1 -> {
					color = intAtArgbColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
						"color", reader)
				}
			}
		}
    	reader.endObject()
		// Both keys are required; unknown keys such as extra effect fields are skipped rather than
		// failing.
		return PageRenderingDefinition.TitleEffect.AmpersandEffect(
			type = type ?: throw Util.missingProperty("type", "type", reader), 
			color = color ?: throw Util.missingProperty("color", "color", reader)
    	)
  	}

  	public override
      /**
       * A null value throws instead of writing JSON null; callers wanting null output use
       * nullSafe().
       */
      fun toJson(writer: JsonWriter, value_: PageRenderingDefinition.TitleEffect.AmpersandEffect?) {
		if (value_ == null) {
    		throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("type")
		stringAdapter.toJson(writer, value_.type)
		writer.name("color")
		intAtArgbColorAdapter.toJson(writer, value_.color)
    	writer.endObject()
	}
}
