package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageRenderingDefinition_NavigationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageRenderingDefinition.Navigation>()  {
	/**
	 * The third JSON key is "borderColor" but it fills the Kotlin property topDividerColor, so
	 * option index 2 must stay in step with that branch.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("indicatorColor", "textColor", "borderColor",
		"sectionDividerColor", "backgroundColor")
	private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
		setOf(ArgbColor()), "indicatorColor")

	public override fun toString(): String {
    	StringBuilder(56).let {
			it.append("GeneratedJsonAdapter(").append("PageRenderingDefinition.Navigation").append(')')
			return@toString it.toString()
		}
	}

	public override fun fromJson(reader: JsonReader): PageRenderingDefinition.Navigation {
    	var indicatorColor: Int? = null
    	var textColor: Int? = null
    	var topDividerColor: Int? = null
    	var sectionDividerColor: Int? = null
    	var backgroundColor: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					indicatorColor = intAtArgbColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indicatorColor",
						"indicatorColor", reader)
				}
				1 -> {
					textColor = intAtArgbColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
						"textColor", reader)
				}
				2 -> {
					// Errors name both the property topDividerColor and the JSON key borderColor,
					// so messages point to the key actually read.
					topDividerColor = intAtArgbColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topDividerColor",
						"borderColor", reader)
					}
				3 -> {
					sectionDividerColor = intAtArgbColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionDividerColor",
						"sectionDividerColor", reader)
					}
				4 -> {
					backgroundColor = intAtArgbColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor",
						"backgroundColor", reader)
					}
			}
		}
    	reader.endObject()
		// All five colors are required; the first absent one throws missingProperty and the object
		// is not built.
		return PageRenderingDefinition.Navigation(
			indicatorColor = indicatorColor ?: throw Util.missingProperty("indicatorColor", "indicatorColor", reader), 
			textColor = textColor ?: throw Util.missingProperty("textColor", "textColor", reader), 
			topDividerColor = topDividerColor ?: throw Util.missingProperty("topDividerColor", "borderColor",
        			reader), 
			sectionDividerColor = sectionDividerColor ?: throw Util.missingProperty("sectionDividerColor",
        			"sectionDividerColor", reader), 
			backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader)
    	)
  	}

  	public override fun toJson(writer: JsonWriter, value_: PageRenderingDefinition.Navigation?) {
		if (value_ == null) {
    		throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("indicatorColor")
		intAtArgbColorAdapter.toJson(writer, value_.indicatorColor)
		writer.name("textColor")
		intAtArgbColorAdapter.toJson(writer, value_.textColor)
		// Written under "borderColor" so the output parses back through option index 2.
		writer.name("borderColor")
		intAtArgbColorAdapter.toJson(writer, value_.topDividerColor)
		writer.name("sectionDividerColor")
		intAtArgbColorAdapter.toJson(writer, value_.sectionDividerColor)
		writer.name("backgroundColor")
		intAtArgbColorAdapter.toJson(writer, value_.backgroundColor)
    	writer.endObject()
	}
}
