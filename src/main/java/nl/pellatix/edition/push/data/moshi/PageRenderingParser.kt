package nl.pellatix.edition.push.data.moshi

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import nl.pellatix.data.datamodel.ArgbColorAdapter
import nl.pellatix.data.datamodel.PageRenderingDefinition

object PageRenderingParser {
    /**
     * It is built once on first use. Maps come out with Any values, such as Double for numbers.
     */
    val mapAnyAnyAdapter: JsonAdapter<Any> by lazy {
        moshiParserInstance().adapter<Any>(Types.newParameterizedType(Map::class.java, Any::class.java, Any::class.java))
    }
    /**
     * Each call builds a new Moshi instance, so cache the result rather than calling this
     * repeatedly.
     */
    fun moshiParserInstance() =
        Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(PageRenderingDefinition.HeaderDecoration::class.java, "type")
                    .withSubtype(PageRenderingDefinition.HeaderDecoration.LineDecoration::class.java, "line")
                    .withDefaultType(PageRenderingDefinition.HeaderDecoration.Unknown::class.java))
            .add(
                PolymorphicJsonAdapterFactory.of(PageRenderingDefinition.TitleEffect::class.java, "type")
                    .withSubtype(PageRenderingDefinition.TitleEffect.AmpersandEffect::class.java, "ampersand")
                    .withSubtype(PageRenderingDefinition.TitleEffect.TypefaceEffect::class.java, "specialFont")
                    .withDefaultType(PageRenderingDefinition.TitleEffect.Unknown::class.java))
            .add(Date::class.java, TimestampAdapter())
            .add(Uri::class.java, UriAdapter())
            .add(ArgbColorAdapter.FACTORY)
            .add(KotlinJsonAdapterFactory())
            .build()
}
