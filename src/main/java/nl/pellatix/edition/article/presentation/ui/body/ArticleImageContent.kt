package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.article.model.body.ImageViewData.ResizeOption
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.ifNotNull
import nl.pellatix.edition.ui.components.modifier.onHeightPositioned
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ArticleImageContent(
    modifier: Modifier = Modifier,
    viewData: ImageViewData,
    photoCreditModifier: Modifier = Modifier,
    onImageHeightSizeMeasured: (Dp) -> Unit = {},
    onImageClick: (imageId: String) -> Unit,
) {
    // Holds the column's last measured pixel size. It starts at zero and is written by
    // onSizeChanged, which triggers recomposition and a new image type with the real width.
    var imageContainerSize by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current
    // Only show a local placeholder in previews
    val previewImagePlaceholder = R.drawable.preview_image_placeholder.takeIf { LocalInspectionMode.current }

    // The size is measured on the whole column, so its width, not the image's own width, drives
    // the requested image width.
    Column(
        modifier = modifier.onSizeChanged { imageContainerSize = it },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The aspect ratio applies only when viewData.aspectRatio is non-null. Otherwise the
        // height comes from the loaded image, and the reported height can change after loading.
        AkamaiImage(
            modifier = Modifier
                .clickableWithBounce { onImageClick(viewData.imageId) }
                .fillMaxWidth()
                .ifNotNull(viewData.aspectRatio) { aspectRatio(it) }
                .onHeightPositioned(density, onImageHeightSizeMeasured),
            contentDescription = viewData.contentDescription,
            imageType = viewData.toAkamaiImageType(imageContainerSize),
            imageSource = AkamaiImageSource.Article,
            placeholderRes = previewImagePlaceholder
        )
        if (viewData.bottomBorder is ImageViewData.BottomBorder.Black) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = viewData.bottomBorder.height)
                    .background(color = Color.Black)
            )
        }
        // The photo credit follows the border, so any black bar sits between the image and its
        // credit.
        ArticleImagePhotoCredit(photoCreditModifier, viewData)
        ArticleImageContentBottomSpacer(size = AppTheme.size)
    }
}

/**
 * Maps the view data's resize option to an image request sized to the measured container width.
 * Until the first measurement, imageContainerSize is IntSize.Zero, so the first request carries a
 * width of 0 and is followed by another once onSizeChanged fires.
 */
fun ImageViewData.toAkamaiImageType(imageContainerSize: IntSize): AkamaiImageType = when (val option = resizeOption) {
    is ResizeOption.CropAndResizeWidth -> AkamaiImageType.CropAndResizeWidth(
        imageId = imageId,
        width = option.width.toFloat().toInt(),
        height = option.height.toFloat().toInt(),
        focalPointX = option.x.toInt(),
        focalPointY = option.y.toInt(),
        desiredWidth = imageContainerSize.width,
        seoSlug = seoSlug
    )
    is ResizeOption.ResizeWidth -> AkamaiImageType.ResizeWidth(
        imageId = imageId,
        width = imageContainerSize.width,
        seoSlug = seoSlug
    )
}

@Composable
private fun ArticleImageContentBottomSpacer(size: WindowWidthSizeClass) {
    // Large width classes get the wider bottom spacing, Spacing.x500, and all others get
    // Spacing.x400.
    Spacer(modifier = Modifier.height(
        height = when (size.isLarge()) {
            true -> Spacing.x500
            false -> Spacing.x400
        }
    ))
}
