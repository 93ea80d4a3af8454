package com.pellatix.temptationsdk.data.model

/**
 * What to resolve pay walls for: the zone and its api key, the content and the reader.
 */
class ResolveRequest(
    zone: String,
    val apiKey: String,
    val userId: String? = null,
    val contentId: String? = null,
    type: String? = null,
    val appearance: Appearance = Appearance.LIGHT,
    val freeParams: Map<String, String> = emptyMap(),
    val accessLevel: String? = null,
    val paid: Boolean? = null,
    val source: Source = Source.ANDROID,
    val preferredTemplateType: PreferredTemplateType = PreferredTemplateType.NATIVE,
) {
    val zoneId: String = zone
    val contentType: String? = type
}
