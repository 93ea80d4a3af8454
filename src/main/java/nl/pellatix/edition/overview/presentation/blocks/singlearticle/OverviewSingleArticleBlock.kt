package nl.pellatix.edition.overview.presentation.blocks.singlearticle

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

import nl.pellatix.edition.overview.presentation.blocks.elements.OverviewFeaturedContent
import nl.pellatix.edition.overview.presentation.blocks.elements.OverviewFeaturedContentType
import nl.pellatix.edition.overview.presentation.model.OverviewSingleArticleViewData
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.overview.presentation.title.OverviewBlockTitleContent
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size

/**
 * SingleArticle block displays a title, a single featured content item and a bottom spacer.
 */
fun LazyListScope.overviewSingleArticleBlock(
    viewData: OverviewSingleArticleViewData,
    onInteraction: (OverviewPageInteraction) -> Unit
) {
    // Each part is a separate lazy item, so the title, featured content and spacer are composed
    // and recycled independently while scrolling.
    item {
        // Only the title gets horizontal padding here; the featured content item is passed no
        // modifier, so it sets its own insets.
        val modifier = Modifier
            .padding(
                start = horizontalPadding(AppTheme.size),
                end = horizontalPadding(AppTheme.size),
                bottom = Size.x200
            )

        OverviewBlockTitleContent(
            viewData = viewData.title,
            modifier = modifier
        )
    }

    // SingleArticle type selects the single-article presentation inside the shared featured
    // content composable.
    item {
        OverviewFeaturedContent(
            viewData = viewData.item,
            type = OverviewFeaturedContentType.SingleArticle,
            onInteraction = onInteraction
        )
    }

    // Bottom gap of Size.x200 separates this block from the next block in the list.
    item {
        Spacer(modifier = Modifier.height(Size.x200))
    }
}
