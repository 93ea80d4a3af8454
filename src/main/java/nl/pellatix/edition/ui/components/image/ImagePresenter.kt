package nl.pellatix.edition.ui.components.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import coil.Coil
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.request.videoFramePercent
import coil.size.Size
import com.valentinilk.shimmer.shimmer
import nl.pellatix.edition.ui.components.system.AppTheme
import okhttp3.Headers

@Composable
fun ImagePresenter(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    image: Any?,
    @DrawableRes errorDrawableRes: Int? = null,
    @DrawableRes placeholderDrawableRes: Int? = null,
    onError: () -> Unit = {},
) {
    val request = ImageRequest.Builder(LocalContext.current)
        .headers(defaultCoilHeaders)
        .data(image)
        .videoFramePercent(0.5) // Thumbnail taken from the 50% mark
        .crossfade(true)
        .build()

    val placeholderPainter = resolvePlaceholderPainter(placeholderDrawableRes)
    val errorPainter = resolveErrorPainter(errorDrawableRes)
    // Disable shimmer in preview mode
    val inspectionMode = LocalInspectionMode.current
    // Starts false in inspection mode, so previews never shimmer.
    val showShimmer = remember { mutableStateOf(!inspectionMode) }
    val shimmerModifier = modifier.showShimmer(
        showShimmer.value,
    )
    val imageLoader = Coil.imageLoader(LocalContext.current)
    val stateOnSuccess: (AsyncImagePainter.State.Success) -> Unit = remember {
        {
            // The shimmer state is created once per composition and only ever turns off, so the
            // shimmer ends on the first success or error and does not return when the request
            // changes; the guard avoids writing state that is already false.
            if (showShimmer.value) showShimmer.value = false
        }
    }
    // Keyed on onError so a new callback replaces the captured one; the success lambda captures
    // nothing that changes and is remembered once.
    val stateOnError: (AsyncImagePainter.State.Error) -> Unit = remember(onError) {
        {
            if (showShimmer.value) showShimmer.value = false
            onError()
        }
    }
    AsyncImage(
        model = request,
        imageLoader = imageLoader,
        contentDescription = contentDescription,
        modifier = shimmerModifier,
        placeholder = placeholderPainter,
        error = errorPainter,
        onSuccess = stateOnSuccess,
        onError = stateOnError,
        contentScale = contentScale,
    )
}

@Composable
private fun resolvePlaceholderPainter(@DrawableRes drawableRes: Int?): Painter {
    // Without a drawable, a flat theme colour stands in while loading.
    return drawableRes?.let {
        painterResource(id = it)
    } ?: ColorPainter(AppTheme.colors.loadingPrimary)
}

@Composable
private fun resolveErrorPainter(@DrawableRes drawableRes: Int?): Painter {
    return drawableRes?.let {
        painterResource(id = it)
    } ?: ColorPainter(AppTheme.colors.loadingSecondary)
}

@Composable
fun ImagePresenterWithAspectRatioCallback(
    imageUrl: String?,
    modifier: Modifier,
    onAspectRatioReady: (Float) -> Unit
) {
    val context = LocalContext.current
    val painter =
        rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(imageUrl)
                .size(Size.ORIGINAL) //to read drawable's intrinsicWidth and intrinsicHeight
                .crossfade(enable = true)
                .build()
        )

    (painter.state as? AsyncImagePainter.State.Success)?.let {
        val intrinsicSize = it.painter.intrinsicSize
        // Needs the original size set on the request; a 1200x800 image gives 1.5. A zero height
        // yields Infinity or NaN, which is passed on as is.
        val imageRatio = intrinsicSize.width / intrinsicSize.height
        // Called on every recomposition while the state is Success, so the callback may run more
        // than once with the same ratio.
        onAspectRatioReady(imageRatio)
    }

    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillHeight
    )
}

/**
 * Sent with every ImagePresenter request; lists only the formats this loader is asked to handle.
 */
private val defaultCoilHeaders =
    Headers.Builder().add("Accept", "image/webp, image/jpeg, image/png, image/gif").build()

@Composable
private fun Modifier.showShimmer(showShimmer: Boolean) = if (showShimmer) this.shimmer() else this
