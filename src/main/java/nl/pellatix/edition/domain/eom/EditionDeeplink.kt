package nl.pellatix.edition.domain.eom

import android.net.Uri

sealed class EditionDeeplink(
    open val uri: Uri
) {

    companion object {
        fun isEditionDeeplink(uri: Uri): Boolean =
            uri.path?.let {
                EditionIdDeeplink.regex.matches(it) || EditionMobileDeeplink.regex.matches(it)
            } ?: false

        /**
         * A path matching both patterns yields an id deeplink, since that pattern is checked
         * first; no path gives null.
         */
        fun fromUri(uri: Uri): EditionDeeplink? = uri.path?.let {
            when {
                EditionIdDeeplink.regex.matches(it) -> EditionIdDeeplink(uri)
                EditionMobileDeeplink.regex.matches(it) -> EditionMobileDeeplink(uri)
                else -> null
            }
        }
    }

    abstract val editionId: String?

    data class EditionIdDeeplink(override val uri: Uri) : EditionDeeplink(uri) {

        override val editionId: String?
            get() = uri.pathSegments.getOrNull(EDITION_ID_PATH_INDEX)

        companion object {
            // Path "/editie/id/123" splits into segments editie, id, 123, so index 2 is the id.
            private const val EDITION_ID_PATH_INDEX = 2
            val regex = "/editie/id/.*".toRegex()
        }
    }

    data class EditionMobileDeeplink(override val uri: Uri) : EditionDeeplink(uri) {

        override val editionId: String?
            get() = uri.pathSegments.getOrNull(EDITION_ID_PATH_INDEX)

        companion object {
            // In "/rest/mobile/v1/eom/content/abc", index 5 is the segment after content; a
            // missing segment gives null.
            private const val EDITION_ID_PATH_INDEX = 5
            val regex = "/rest/mobile/v\\d/eom/content/.*".toRegex()
        }
    }

}
