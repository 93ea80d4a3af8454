package be.pellatix.advertising.banner.builder.util

/**
 * Turns version strings like "1.10.2" into versions that compare part by part as numbers, so
 * "1.10" is after "1.9". A missing part counts as 0 and a part that is not a number as 0.
 */
internal object VersionComparator {

    fun convertToVersion(version: String): Version =
        Version(version.split(".").map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 })

    data class Version(private val parts: List<Int>) : Comparable<Version> {
        override fun compareTo(other: Version): Int {
            for (i in 0 until maxOf(parts.size, other.parts.size)) {
                val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
                if (diff != 0) return diff
            }
            return 0
        }
    }
}
