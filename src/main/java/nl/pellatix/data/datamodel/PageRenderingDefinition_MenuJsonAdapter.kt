package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageRenderingDefinition_MenuJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageRenderingDefinition.Menu>()  {
	private val options: JsonReader.Options = JsonReader.Options.of("itemColor", "itemTextColor")
	private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
		setOf(ArgbColor()), "itemColor")

	public override fun toString(): String {
    	StringBuilder(50).let {
			it.append("GeneratedJsonAdapter(").append("PageRenderingDefinition.Menu").append(')')
			return@toString it.toString()
		}
	}

	public override fun fromJson(reader: JsonReader): PageRenderingDefinition.Menu {
    	var itemColor: Int? = null
    	var itemTextColor: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns the index of the key in options, or -1 for any other key, whose
			// value is skipped.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// An explicit JSON null is rejected here; a key seen twice keeps its last
					// value.
					itemColor = intAtArgbColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemColor",
						"itemColor", reader)
				}
				1 -> {
					itemTextColor = intAtArgbColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemTextColor",
						"itemTextColor", reader)
				}
			}
		}
    	reader.endObject()
		// Either key absent from the object throws missingProperty after the whole object has been
		// read.
		return PageRenderingDefinition.Menu(
			itemColor = itemColor ?: throw Util.missingProperty("itemColor", "itemColor", reader), 
			itemTextColor = itemTextColor ?: throw Util.missingProperty("itemTextColor", "itemTextColor", reader)
    	)
  	}

  	public override fun toJson(writer: JsonWriter, value_: PageRenderingDefinition.Menu?) {
		if (value_ == null) {
    		throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("itemColor")
		intAtArgbColorAdapter.toJson(writer, value_.itemColor)
		writer.name("itemTextColor")
		intAtArgbColorAdapter.toJson(writer, value_.itemTextColor)
    	writer.endObject()
	}
}
