package nl.pellatix.edition.feature.component.teaser.basic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.model.teasers.OverlayIcon
import nl.pellatix.edition.teaser.R
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun BasicTeaserContentImage(
    modifier: Modifier = Modifier,
    item: TeaserContentViewData.ImageElement,
    overlayIcon: OverlayIcon
) {
    // A null image renders nothing at all: no box and no reserved space, and the overlay icon is
    // dropped too.
    item.image?.let {
        BasicTeaserContentImage(
            modifier = modifier,
            item = it,
            overlayIcon = overlayIcon
        )
    }
}

@Composable
fun BasicTeaserContentImage(
    modifier: Modifier = Modifier,
    item: TeaserImage,
    overlayIcon: OverlayIcon
) {
    // With aspectRatio(2f) the height is always half the width. For example, 360dp wide gives
    // 180dp tall. The slot keeps that size whatever the image source turns out to be.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(2f),
        contentAlignment = Alignment.Center
    ) {
        // The image goes in first so the play icon, drawn later in the same Box, ends up on top of
        // it.
        ImagePresenter(
            modifier = Modifier.fillMaxSize(),
            image = item.imageSource
        )
        // Play icon drawn centred over the image for video teasers
        if (overlayIcon == OverlayIcon.Video) {
            // The icon has a null content description, so screen readers skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_video_teaser_play),
                contentDescription = null,
                modifier = Modifier.size(AppTheme.dimensions.basicTeaserVideoIconSize[AppTheme.size]),
                contentScale = ContentScale.Fit
            )
        }
    }
}
