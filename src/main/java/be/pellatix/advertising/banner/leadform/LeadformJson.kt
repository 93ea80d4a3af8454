package be.pellatix.advertising.banner.leadform

import kotlinx.serialization.json.Json

/** Default JSON serializer/deserializer config. */
internal object LeadformJson {
    val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        // Unknown keys are skipped and invalid values for defaulted properties fall back to their
        // defaults, so newer payloads still parse.
        useAlternativeNames = false
        isLenient = true
        coerceInputValues = true
    }
}
