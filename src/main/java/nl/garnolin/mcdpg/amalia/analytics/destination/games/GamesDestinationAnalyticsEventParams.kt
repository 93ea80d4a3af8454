package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * Analytics event parameters.
 */
class GamesDestinationAnalyticsEventParams {
    /**
     * Each value type has its own map, so one key can be held once per type.
     */
    private val strings: MutableMap<String, String> = mutableMapOf()
    private val ints: MutableMap<String, Int> = mutableMapOf()
    private val floats: MutableMap<String, Float> = mutableMapOf()
    private val longs: MutableMap<String, Long> = mutableMapOf()
    private val booleans: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * If a key is present in several typed maps, the later map in this order wins: booleans over
     * longs over floats over ints over strings.
     */
    fun toMutableStringMap(): MutableMap<String, String> = mutableMapOf<String, String>().apply {
        strings.entries.forEach { put(it.key, it.value) }
        // Numbers and booleans become their Kotlin string forms, for example 3 to "3" and true to
        // "true".
        ints.entries.forEach { put(it.key, it.value.toString()) }
        floats.entries.forEach { put(it.key, it.value.toString()) }
        longs.entries.forEach { put(it.key, it.value.toString()) }
        booleans.entries.forEach { put(it.key, it.value.toString()) }
    }

    fun putString(key: String, value: String) {
        strings[key] = value
    }

    fun putInt(key: String, value: Int) {
        ints[key] = value
    }

    fun putBoolean(key: String, value: Boolean) {
        booleans[key] = value
    }

    /**
     * Entries from other replace same-key entries of the same type here; keys under a different
     * type stay side by side.
     */
    fun putAll(other: GamesDestinationAnalyticsEventParams) {
        strings.putAll(other.strings)
        ints.putAll(other.ints)
        floats.putAll(other.floats)
        longs.putAll(other.longs)
        booleans.putAll(other.booleans)
    }

    override fun toString(): String =
        "nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventParams(strings=" +
            strings + ", ints=" + ints + ", floats=" + floats + ", longs=" + longs + ", booleans=" + booleans +
            ")"
}
