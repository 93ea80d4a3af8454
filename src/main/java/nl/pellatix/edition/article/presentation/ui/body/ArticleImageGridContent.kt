package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.body.ImageGridViewData
import nl.pellatix.edition.ui.components.grid.FixedVerticalGrid
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Lays out every image of the grid in a fixed column grid sized for the current screen size. An
 * empty content list gives a grid with no items.
 */
@Composable
internal fun ArticleImageGridContent(
    imageGrid: ImageGridViewData,
    onImageClick: (String) -> Unit,
) {
    // Each item is looked up by index in imageGrid.content, so itemCount must stay equal to that
    // list's size or indexing goes out of bounds.
    FixedVerticalGrid(
        columns = imageGrid.responsiveGridColumns.get(AppTheme.size),
        itemCount = imageGrid.content.size,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.articleImageGridItemSpace.get(AppTheme.size)),
        cells = { index ->
            ArticleImageContent(
                modifier = Modifier.padding(PaddingValues()),
                viewData = imageGrid.content[index],
                onImageClick = onImageClick,
            )
        },
    )
}
