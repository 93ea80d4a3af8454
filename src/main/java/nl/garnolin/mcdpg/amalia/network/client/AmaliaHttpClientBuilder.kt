package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter

/**
 * Adds headers and url parameters to a request; a null value is left out.
 */
class AmaliaHttpClientBuilder(private val builder: HttpRequestBuilder) {

    fun headers(block: Values.() -> Unit) {
        Values { name, value -> builder.header(name, value) }.block()
    }

    fun urlParameters(block: Values.() -> Unit) {
        Values { name, value -> builder.parameter(name, value) }.block()
    }

    class Values internal constructor(private val add: (String, Any) -> Unit) {
        fun with(name: String, value: Any?) {
            if (value != null) add(name, value)
        }
    }
}
