@file:JvmName("FeedSetupDelegateKt")

package nl.pellatix.edition.viewmodel.feed

import kotlin.text.removePrefix
import kotlin.text.removeSuffix
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.navigation.FeedType

/**
 * Trims slashes at the join so exactly one separator remains, e.g. "list/v3/" with "/news/" gives
 * "list/v3/news".
 */
internal fun String.addPathSegment(segment: String): String =
    removeSuffix("/") + '/' + segment.removePrefix("/").removeSuffix("/")

/**
 * Humo uses its own TV guide path; every other brand uses the shared FeedType path.
 */
internal fun DpgBrand.getTvGuidePath() =
    when (this) {
        DpgBrand.Humo -> "humogo_tvgids"
        else -> FeedType.TvGuide.path
    }
