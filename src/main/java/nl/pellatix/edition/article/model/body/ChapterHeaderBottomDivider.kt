package nl.pellatix.edition.article.model.body

import androidx.compose.ui.unit.Dp

import nl.pellatix.edition.ui.components.system.ResponsiveSpacing

/**
 * Divider under a chapter header: None draws nothing, while Divider carries its thickness, width
 * and responsive spacing.
 */
sealed class ChapterHeaderBottomDivider {
    data object None : ChapterHeaderBottomDivider()
    data class Divider(
        val thickness: Dp,
        val width: Dp,
        val spacing: ResponsiveSpacing,
    ) : ChapterHeaderBottomDivider()
}
