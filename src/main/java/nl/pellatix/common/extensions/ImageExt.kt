package nl.pellatix.common.extensions

/**
 * The image url can have some parameters that go along with the general url.
 * We are interested in the "square" images, as they fit to the minimum image size we need.
 *
 * Example: "url_square_240", square means 1:1 aspect ratio and 240 is the width and height in pixels.
 */
fun Map<String, String>?.firstRecommendedImageUrl(minSize: Int, maxSize: Int, fallback: String): String {
    // A null map returns the fallback directly; an empty map reaches the fallback through an empty
    // list of candidates.
    if (this == null) return fallback
    val squareRegex = Regex("""([a-z]+)_(\d+)""")
    //workouout regex for non-square images
    val nonSquareRegex = Regex("""([a-z]+)_([a-z]+)""")
    return entries.map { entry ->
        val key = entry.key
        // The square pattern is tried first; the non-square pattern only matches when no
        // letters-underscore-digits part exists.
        val result = key.let { squareRegex.find(it) } ?: key.let { nonSquareRegex.find(it) }
        when {
            result == null -> UrlDescription.OtherUrlDescription(entry.key, entry.value)

            else -> {
                // find matches anywhere in the key, so "url_square_240" yields type "square" and
                // size "240".
                val type = result.groupValues[1]
                val size = result.groupValues[2]
                when (type) {
                    "square" ->
                        size.toIntOrNull()?.let { UrlDescription.SquareUrlDescription(type, entry.value, it) }
                            ?: UrlDescription.OtherUrlDescription(type, entry.value, size)

                    else -> UrlDescription.OtherUrlDescription(type, entry.value, size)
                }
            }
        }
    }.filterIsInstance<UrlDescription.SquareUrlDescription>().sortedBy { it.size }.let { sizes ->
        // try biggest size below maxSize
        sizes.lastOrNull { it.size in minSize..maxSize }
        // if above fails: pick smallest image > max
            ?: sizes.firstOrNull { it.size > maxSize }
            // if above fails: pick largest image < min
            ?: sizes.filter { it.size < minSize }.maxByOrNull { it.size }
    }?.url ?: fallback
}
