package nl.pellatix.edition.article.presentation.ui.header

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Adds the header items to the list. The two MutableState heights and the density are only passed
 * on to the Overlay layout. Variants other than Overlay and Regular add nothing.
 */
internal fun LazyListScope.articleHeaderContent(
    header: HeaderViewData,
    imageContainerHeightForOverlay: MutableState<Dp>,
    imageHeightForOverlay: MutableState<Dp>,
    density: Density,
    onInteraction: (ArticleInteraction) -> Unit
) {
    when (header) {
        is HeaderViewData.Overlay -> {
            articleHeaderOverlayContent(
                header,
                imageContainerHeightForOverlay,
                imageHeightForOverlay,
                density,
                onInteraction
            )
        }

        is HeaderViewData.Regular -> {
            // The key is null, so items are keyed by position. Reordering header.content therefore
            // does not keep each row's saved state.
            items(
                items = header.content,
                key = null
            ) { data ->
                CompositionLocalProvider(LocalContentColor provides AppTheme.colors.foregroundPrimary) {
                    ArticleHeaderRow(
                        viewData = data,
                        onInteraction = onInteraction
                    )
                }
            }
        }
        else -> Unit
    }
}
