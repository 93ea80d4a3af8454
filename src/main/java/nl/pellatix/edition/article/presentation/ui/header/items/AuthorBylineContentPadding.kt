package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Adds top spacing to the caller's modifier; it applies the same value as the other byline
 * padding.
 */
internal object AuthorBylineContentPadding {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        modifier.padding(top = Spacing.x100)
}
