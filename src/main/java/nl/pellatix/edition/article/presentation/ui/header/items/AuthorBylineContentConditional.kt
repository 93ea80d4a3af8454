package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Applied as a modifier transform; it adds top spacing to whatever modifier the caller passes in.
 */
internal object AuthorBylineContentConditional {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        modifier.padding(top = Spacing.x100)
}
