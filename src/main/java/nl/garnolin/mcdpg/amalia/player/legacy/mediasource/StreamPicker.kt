package nl.garnolin.mcdpg.amalia.player.legacy.mediasource

import nl.garnolin.mcdpg.amalia.model.Stream

/**
 * This class is responsible to check for the available streams and decide the best resolution to play.
 * @param streams are the available video streams.
 */
public class StreamPicker(private val streams: List<Stream>) {
    /**
     * @return the best stream option according to the preference defined, or null when there are no streams.
     */
    public fun pick(): Stream? {
        if (streams.isEmpty()) return null
        // Adaptive streams come first; the first adaptive entry wins even when another has quality
        // "auto", because predicates are tried in order over the whole list.
        return streams.firstInOrderOfPreferenceOrNull(
            { it.type == "adaptive" },
            { it.quality == "auto" },
        ) ?: streams.filter { it.type == "progressive" }.firstInOrderOfPreferenceOrNull(
            { it.quality == "720p" },
            { it.quality == "540p" },
            { it.quality == "480p" },
            { it.quality == "360p" },
            { it.quality == "1080p" },
        ) ?: streams.firstOrNull()
    }

    private fun <T> Iterable<T>.firstInOrderOfPreferenceOrNull(
        vararg predicates: (T) -> Boolean,
    ): T? {
        // Each predicate scans the whole list before the next is tried, so earlier predicates
        // outrank list order.
        for (predicate in predicates) {
            val first = firstOrNull(predicate)
            if (first != null) return first
        }
        return null
    }
}
