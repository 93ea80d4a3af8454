package com.pellatix.temptationsdk.data.model

/**
 * A dotted version such as "2.4.1", compared part by part; missing parts count as 0.
 */
data class Version(val parts: List<Int>) : Comparable<Version> {
    val major: Int get() = parts.firstOrNull() ?: 0

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val compared = (parts.getOrNull(i) ?: 0).compareTo(other.parts.getOrNull(i) ?: 0)
            if (compared != 0) return compared
        }
        return 0
    }

    companion object {
        /**
         * Each part is read up to its first non-digit, so "2.4.1-beta" gives 2.4.1.
         */
        fun fromString(version: String): Version =
            Version(version.split(".").map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 })
    }
}
