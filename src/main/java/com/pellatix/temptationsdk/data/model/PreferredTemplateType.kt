package com.pellatix.temptationsdk.data.model

/**
 * The kind of template the SDK asks for; the service may still answer with the other kind.
 */
enum class PreferredTemplateType(val apiValue: String) {
    NATIVE("native"),
    HTML("html")
}
