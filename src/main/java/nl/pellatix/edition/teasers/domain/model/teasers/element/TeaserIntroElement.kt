package nl.pellatix.edition.teasers.domain.model.teasers.element

import androidx.compose.ui.graphics.Color

/**
 * Both value and textColor may be null; width is always given.
 */
data class TeaserIntroElement(
    val value: String?,
    val textColor: Color?,
    val width: Double
): AbstractTeaserElement()
