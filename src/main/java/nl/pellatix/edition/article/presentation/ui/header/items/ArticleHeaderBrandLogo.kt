package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.ui.icon.dpg

/**
 * Brand logo at a fixed height with its width following the image, so logos of any aspect ratio
 * fit one header row.
 */
@Composable
internal fun ArticleHeaderBrandLogo(
    modifier: Modifier = Modifier,
    imageUrl: String?
) {
    // The same placeholder serves while loading and on failure, so a broken or empty URL still
    // leaves a logo-sized slot.
    ImagePresenter(
        modifier = modifier
            .height(Size.x400)
            .wrapContentWidth(),
        contentScale = ContentScale.Inside,
        image = imageUrl,
        placeholderDrawableRes = Icons.dpg.logo.logoPlaceholderDrawable,
        errorDrawableRes = Icons.dpg.logo.logoPlaceholderDrawable
    )
}
