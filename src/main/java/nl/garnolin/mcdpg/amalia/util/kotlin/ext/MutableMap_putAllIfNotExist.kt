package nl.garnolin.mcdpg.amalia.util.kotlin.ext

/**
 * Only fills keys that are absent or hold null here; null donor values are never copied.
 */
fun <K, V : Any> MutableMap<K, V>.putAllIfNotExist(donorMap: Map<K, V?>) {
    donorMap.keys.forEach { key ->
        if (get(key) == null)
            donorMap[key]?.let { put(key, it) }
    }
}
