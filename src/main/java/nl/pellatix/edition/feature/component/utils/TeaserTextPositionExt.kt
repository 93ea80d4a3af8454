package nl.pellatix.edition.feature.component.utils

import androidx.compose.ui.Alignment

import nl.pellatix.edition.feed.domain.model.teaser.extra.ContentAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.extra.DirectionalAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.extra.TeaserTextPosition

/**
 * Null position, null vertical or an unknown string yields Center and logs to stdout; matching is
 * case-sensitive.
 */
internal val TeaserTextPosition?.verticalAlignment: ContentAlignment
    get() = when (this?.vertical) {
        "TOP" -> ContentAlignment.StartOrTop
        "MIDDLE" -> ContentAlignment.Center
        "BOTTOM" -> ContentAlignment.EndOrBottom
        else -> ContentAlignment.Center.also {
            println("Unknown vertical Alignment: ${this?.vertical}, using center")
        }
    }

/**
 * Left maps to StartOrTop and right to EndOrBottom, so this shares the enum used for vertical
 * placement.
 */
internal val TeaserTextPosition?.horizontalAlignment: ContentAlignment
    get() = when (this?.horizontal) {
        "LEFT" -> ContentAlignment.StartOrTop
        "RIGHT" -> ContentAlignment.EndOrBottom
        "CENTER" -> ContentAlignment.Center
        else -> ContentAlignment.Center.also {
            println("Unknown horizontal Alignment: ${this?.horizontal}, using center")
        }
    }

/**
 * Parsing of the raw strings, including null, is left to DirectionalAlignment.fromDirections.
 */
internal val TeaserTextPosition?.directionalAlignment: DirectionalAlignment
    get() = DirectionalAlignment.fromDirections(
        horizontal = this?.horizontal,
        vertical = this?.vertical,
    )

internal val DirectionalAlignment.verticalAlignment: Alignment.Vertical
    get() = when (this) {
        DirectionalAlignment.TOP_START,
        DirectionalAlignment.TOP_CENTER,
        DirectionalAlignment.TOP_END -> Alignment.Top

        DirectionalAlignment.CENTER_START,
        DirectionalAlignment.CENTER,
        DirectionalAlignment.CENTER_END -> Alignment.CenterVertically

        // Any value not listed above also aligns to the bottom.
        DirectionalAlignment.BOTTOM_START,
        DirectionalAlignment.BOTTOM_CENTER,
        DirectionalAlignment.BOTTOM_END,
        -> Alignment.Bottom

        else -> Alignment.Bottom
    }
