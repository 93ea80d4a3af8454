package nl.pellatix.edition.image.gallery.presentation

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.coroutines.delay
import nl.pellatix.edition.feature.component.image.gallery.R
import nl.pellatix.edition.image.gallery.model.ImageGalleryItemViewData
import nl.pellatix.edition.image.gallery.model.ImageGalleryViewState
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.edition.ui.components.image.ZoomableImage
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ApplySystemBarColors
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun ImageGallery(
    state: ImageGalleryViewState,
    onCloseClicked: () -> Unit
) {
    var visible by remember {
        mutableStateOf(false)
    }

    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(animationSpec = tween(300)) { it },
        exit = slideOutVertically(animationSpec = tween(300)) { it },
    ) {
        // The content stays composed during the exit animation only while state is still Visible.
        // If the caller switches to Hidden first, the content vanishes instead of sliding out.
        if (state != ImageGalleryViewState.Hidden && state is ImageGalleryViewState.Visible) {
            ImageGallery(
                index = state.index,
                images = state.images,
                onCloseClicked = { visible = false }
            )
        }
    }

    // Keyed on state, so visibility is recomputed on every new state. The first composition starts
    // hidden, which makes the slide-in run when the state is already Visible.
    LaunchedEffect(state) {
        visible = state is ImageGalleryViewState.Visible
    }

    // Closing runs in two steps: setting visible to false starts the 300 ms slide-out, and
    // onCloseClicked fires only after a matching 300 ms delay, so the caller does not remove the
    // gallery before the animation finishes. The delay must stay equal to the tween duration.
    LaunchedEffect(visible) {
        if (!visible) {
            delay(300)
            onCloseClicked()
        }
    }

    // System bar colors are applied only while hidden; when visible, the dark AppTheme below
    // determines them.
    if (state is ImageGalleryViewState.Hidden) {
        ApplySystemBarColors()
    }
}

@Composable
private fun ImageGallery(
    index: Int,
    images: List<ImageGalleryItemViewData>,
    onCloseClicked: () -> Unit
) {
    // An empty list would make images.first() and the pager's page count fail, so nothing is shown
    // and a warning is logged instead.
    if (images.isEmpty()){
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "No gallery shown as there are no images provided", null, TolbaakenLogLevel.Warn)
        }
        return
    }
    AppTheme(
        brand = AppTheme.brand,
        darkMode = true,
        widthSizeClass = AppTheme.size,
    ) {
        // The back press follows the same animated close path as the close button.
        BackHandler(onBack = onCloseClicked)
        ImageGalleryBottomSheetContent(index = index, images = images, onCloseClicked = onCloseClicked)
    }
}

@Composable
private fun ImageGalleryTopBar(
    index: Int,
    total: Int,
    textStyle: ResponsiveTextStyle,
    onCloseClicked: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(48.dp)
                .clickableWithBounce(scaleFactor = 0.9f, onClick = onCloseClicked)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close_24dp),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.foregroundPrimary,
            )
        }

        Text(
            text = "${index + 1}/$total",
            modifier = Modifier.padding(Spacing.x100),
            style = textStyle[AppTheme.size].copy(color = AppTheme.colors.foregroundPrimary)
        )
    }
}

@Composable
private fun ImageGalleryBottomSheetContent(
    index: Int,
    images: List<ImageGalleryItemViewData>,
    @DrawableRes previewPlaceholder: Int? = null,
    onCloseClicked: () -> Unit,
) {
    var imageContainerSize by remember { mutableStateOf(IntSize.Zero) }

    // initialPage is used only when the pager state is first created; later changes to index do
    // not move the pager.
    val pagerState = rememberPagerState(
        initialPage = index,
        pageCount = { images.size }
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundPrimary)
            .onSizeChanged { imageContainerSize = it }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // Prevents clicks going to underlying overlay
            }
    ) {

        // The counter follows the pager's current page, not the initial index, so it updates as
        // the user swipes.
        ImageGalleryTopBar(
            index = pagerState.currentPage,
            total = images.size,
            textStyle = images.first().photoDescriptionStyle,
            onCloseClicked = onCloseClicked
        )

        ImageGalleryPager(
            state = pagerState,
            imageContainerSize = imageContainerSize,
            images = images,
            previewPlaceholder = previewPlaceholder
        )
    }
}

@Composable
private fun ColumnScope.ImageGalleryPager(
    state: PagerState,
    imageContainerSize: IntSize,
    images: List<ImageGalleryItemViewData>,
    @DrawableRes previewPlaceholder: Int? = null,
) {
    // Swiping between pages is switched off while an image is zoomed, so panning a zoomed image
    // does not change the page.
    var userScrollEnabled by remember { mutableStateOf(true) }

    HorizontalPager(
        state = state,
        modifier = Modifier.weight(1f, fill = false),
        userScrollEnabled = userScrollEnabled
    ) { page ->
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize(),
        ) {

            // Empty box at the top of the page
            Box(contentAlignment = Alignment.TopStart) {
            }

            val data = images[page]

            AkamaiImage(
                modifier = Modifier.weight(1f, fill = false),
                contentDescription = data.description,
                imageInteraction = ZoomableImage(),
                imageType = AkamaiImageType.ResizeWidth(
                    imageId = data.imageId,
                    width = imageContainerSize.width,
                    seoSlug = data.seoSlug,
                ),
                imageSource = AkamaiImageSource.Article,
                placeholderRes = previewPlaceholder,
                onZoomChanged = { isZoomed -> userScrollEnabled = !isZoomed }
            )

            PhotoCaption(data = data)
        }
    }
}

@Composable
private fun PhotoCaption(data: ImageGalleryItemViewData) {
    val annotatedString = buildAnnotatedString {
        val description = data.description
        if (description != null) {
            withStyle(data.photoDescriptionStyle[AppTheme.size].toSpanStyle()) {
                // A trailing space keeps the description apart from the credits that follow.
                append("$description ")
            }
        }
        val credits = data.credits
        if (credits != null) {
            withStyle(data.photoSourceStyle[AppTheme.size].toSpanStyle()) {
                // The "/ " separator appears only when both a description and credits exist and
                // the separator flag is set, e.g. "Harbour at dusk / Photo agency".
                if (data.separator && data.description != null)
                    append("/ ")
                append(credits)
            }
        }
    }

    Text(
        text = annotatedString,
        style = data.photoDescriptionStyle[AppTheme.size].copy(color = AppTheme.colors.foregroundPrimary),
        modifier = Modifier
            .padding(vertical = Spacing.x200, horizontal = Spacing.x200)
    )
}
