package be.pellatix.tracking.snowplow

import be.pellatix.tracking.snowplow.SnowplowErrorBuilder.ErrorType
import be.pellatix.tracking.snowplow.model.SnowplowEvent
import be.pellatix.tracking.util.isEmpty
import be.pellatix.tracking.util.toJsonElement
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * Converts the data to the correct Snowplow format when calling the track method
 */
internal class SnowplowContextConverter(
    private val builder: SnowplowErrorBuilder
) {

    /**
     * Converts [SnowplowEvent.customContexts] to json objects
     */
    fun extractContexts(snowplowEvent: SnowplowEvent): List<SelfDescribingJson> =
        snowplowEvent.customContexts.mapNotNull { stringJson ->
            try {
                // A malformed string or a missing "schema" throws here, and that context is
                // replaced by an error context instead of being dropped.
                val jsonElement = JSONObject(stringJson)
                // A missing or empty "data" object makes the lambda return null, so mapNotNull
                // drops that context silently.
                val data =
                    jsonElement.optJSONObject("data")?.takeIf { it.isEmpty().not() }
                val schema = jsonElement.getString("schema")
                data?.let {
                    SelfDescribingJson(schema, data)
                }
            } catch (e: Exception) {
                // The error context carries the event's method and parameters, not the unparseable
                // string.
                val error = builder.build(ErrorType.Json, snowplowEvent.method, snowplowEvent.parameters)
                SelfDescribingJson(error.schema, error.content)
            }
        }

    /**
     * Builds the context object and return a json String that can be added to the events parameters map
     * @param parameters A map of key values containing the data for generating the context
     * @return The json string
     */
    fun buildContext(parameters: Map<String, Any>): String {
        // All keys other than "schema" become the context data, e.g. {schema=s, a=1} gives data
        // {a=1}.
        val map = parameters
            .entries
            .filter { it.key != "schema" } // Filter schema key out of map so it can be used in object separately
            .map { it.key to it.value }
            .toMap()

        // A missing, non-String or empty schema falls back to an error context whose data holds
        // the full original parameters.
        val contextObject = (parameters["schema"] as? String)
            ?.takeIf { it.isNotEmpty() }
            ?.let { ContextObject(it, data = map.toJsonElement()) }
            ?: run {
                val error = builder.build(ErrorType.ContextConverter, originalData = parameters)
                ContextObject(error.schema, data = error.content.toJsonElement())
            }

        return Json.encodeToString(ContextObject.serializer(), contextObject)
    }
}
