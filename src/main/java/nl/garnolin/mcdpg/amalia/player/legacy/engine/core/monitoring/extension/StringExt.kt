package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.extension

/**
 * When this string is null or empty, the value <Unknown> will be returned. Otherwise this string is returned.
 */
internal fun String?.orUnknown(): String =
    when {
        // An empty string is treated like null, so an empty identifier still yields a readable
        // placeholder.
        isNullOrEmpty() -> "<Unknown>"
        else -> this
    }
