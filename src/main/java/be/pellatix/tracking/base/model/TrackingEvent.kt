package be.pellatix.tracking.base.model

import be.pellatix.tracking.base.annotation.InDocumentation

/**
 * An event as the app hands it over: its kind, its raw parameters and the context JSON strings
 * (each with a "schema" and a "data" object) to send along.
 */
@InDocumentation
data class TrackingEvent(
    val type: Type,
    val parameters: Map<String, Any?>,
    val customContexts: List<String> = emptyList(),
) {
    enum class Type(val method: String) {
        PAGE_VIEW("trackPageView"),
        STRUCTURED("trackStructuredEvent"),
        UNSTRUCTURED("trackUnstructuredEvent"),
        DEEP_LINK("trackDeepLink"),
    }
}
