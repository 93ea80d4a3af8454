package be.pellatix.advertising.banner.base

/**
 * Gets a new map transformed so that it only contains not null values.
 */
fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> = mapNotNull {
    val value = it.value
    // Entries with null values are dropped, and the key order of the original map is kept.
    if (value != null) it.key to value else null
}.toMap()
