package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Adds top spacing above centre-aligned author profiles, chained after the caller's modifier.
 */
internal object AuthorProfilesCenterAlignedContentPadding {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        modifier.padding(top = Spacing.x100)
}
