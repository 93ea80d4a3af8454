package nl.pellatix.edition.search.ui.view

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.search.domain.util.firstRecommendedImageUrl
import nl.pellatix.edition.search.model.SearchResultViewData
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
internal fun SearchItemViewImage(
    viewData: SearchResultViewData,
    modifier: Modifier,
    isRound: Boolean = false
) {
    val imageUrl = viewData.firstRecommendedImageUrl()
    // The label text is reused as the image description, so the description is null when the label
    // is null.
    val contentDescription = viewData.label

    // Width comes first and the padding goes inside it. The 1:1 ratio then makes the image height
    // match the width left after the 16dp top and bottom padding.
    val mod = modifier
        .width(
            width = AppTheme.dimensions.searchItemImageSize.get(
                size = AppTheme.size
            )
        )
        .padding(
            top = 16.dp,
            bottom = 16.dp
        )
        .aspectRatio(1F)
        .let {
            // The clip is applied after the size is set, so a round image is a circle at the final
            // square size.
            if (isRound)
                it.clip(CircleShape)
            else
                it
        }

    ImagePresenter(
        modifier = mod,
        contentDescription = contentDescription,
        image = imageUrl
    )
}
