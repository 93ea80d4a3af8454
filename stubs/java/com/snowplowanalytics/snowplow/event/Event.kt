// Stand-in for the Snowplow Android tracker (v2+ API), which no registry serves: only the members this app calls.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

abstract class Event {
    val entities: MutableList<SelfDescribingJson> = mutableListOf()

    fun entities(entities: List<SelfDescribingJson>): Event = apply { this.entities.addAll(entities) }
}

class ScreenView(val name: String) : Event() {
    var type: String? = null

    fun type(type: String?): ScreenView = apply { this.type = type }
}

class Structured(val category: String, val action: String) : Event() {
    var label: String? = null
    var property: String? = null
    var value: Double? = null

    fun label(label: String?): Structured = apply { this.label = label }
}

class SelfDescribing(val schema: String, val data: Any?) : Event()

class DeepLinkReceived(val url: String) : Event() {
    var referrer: String? = null

    fun referrer(referrer: String?): DeepLinkReceived = apply { this.referrer = referrer }
}
