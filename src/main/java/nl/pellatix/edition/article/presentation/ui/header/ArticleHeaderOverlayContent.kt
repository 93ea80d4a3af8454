package nl.pellatix.edition.article.presentation.ui.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleHeaderImageContent
import nl.pellatix.edition.ui.components.modifier.onHeightPositioned
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

internal fun LazyListScope.articleHeaderOverlayContent(
    overlay: HeaderViewData.Overlay,
    imageContainerHeightForOverlay: MutableState<Dp>,
    imageHeightForOverlay: MutableState<Dp>,
    density: Density,
    onInteraction: (ArticleInteraction) -> Unit
) {
    item {
        // IntrinsicSize.Min makes the container as tall as its tallest child, so the fillMaxSize
        // children share one height. That measured height is stored for the padding calculation
        // below.
        Box(
            Modifier
                .height(IntrinsicSize.Min)
                .onHeightPositioned(density) {
                    imageContainerHeightForOverlay.value = it
                },
            contentAlignment = Alignment.TopStart
        ) {

            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Without an image there is nothing to overlay, so the rest of the item is skipped
                val image = overlay.image ?: return@item
                // The image reads LocalContentColor, so it is pinned to the theme's primary
                // foreground here instead of being inherited from the caller.
                CompositionLocalProvider(
                    LocalContentColor provides AppTheme.colors.foregroundPrimary
                ) {
                    ArticleHeaderImageContent(
                        image,
                        HeaderItemHorizontalAlignment.FullWidth,
                        { imageHeightForOverlay.value = it },
                        {})
                }
            }
            // This box is drawn after the image, so the semi-transparent black scrim and the
            // overlay items sit on top of it.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(
                        bottom = calculateBottomPaddingForText(
                            imageContainerHeightForOverlay.value,
                            imageHeightForOverlay.value
                        )
                    )
                    .background(Color.Black.copy(alpha = overlay.overlayOpacity)),
                contentAlignment = overlay.overlayItemsVerticalAlignment.toBoxAlignment()
            ) {

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment =
                        overlay.overlayItemsHorizontalAlignment.toHorizontalAlignment()
                ) {

                    // Keeps the first overlay item a fixed distance below the top edge of the
                    // scrim.
                    Spacer(Modifier.height(Spacing.x250))

                    for (content in overlay.overlayItems)
                        ArticleHeaderRow(content, onInteraction)
                }
            }
        }
    }

    // Items that are not part of the overlay become separate list entries below the image item,
    // using the same content color.
    items(overlay.otherItems) { content ->
        CompositionLocalProvider(
            LocalContentColor provides AppTheme.colors.foregroundPrimary
        ) {
            ArticleHeaderRow(content, onInteraction)
        }
    }

}

/**
 * Bottom inset for the overlay text box: the part of the measured container height that the image
 * does not cover. Example: container 300.dp, image 240.dp gives 60.dp, so the scrim and text stop
 * at the image's lower edge. A negative difference is clamped to 0.dp.
 */
private fun calculateBottomPaddingForText(
    imageContainerHeightForOverlay: Dp,
    imageHeightForOverlay: Dp
) = if (imageHeightForOverlay > 0.dp) {
    (imageContainerHeightForOverlay - imageHeightForOverlay).coerceAtLeast(0.dp)
} else {
    // An image height of 0.dp means the image has not reported its size yet, so no inset is
    // applied.
    0.dp
}
