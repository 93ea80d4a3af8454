package nl.pellatix.edition.feature.legacy.edition.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.viewdata.resources

@Composable
internal fun CnvCoverWidget(
    modifier: Modifier = Modifier,
    viewData: CnvCoverViewData,
    viewModel: CnvClassicEditionViewModel = hiltViewModel(),
    onCnvClick: () -> Unit,
    onErrorStateRetryClick: () -> Unit,
) {
    val imageUrl = viewData.imageUrl.resolve(resources())
    val cnvCoverViewStyle = viewData.cnvCoverViewStyle
    val errorSnackbarHostState = remember { SnackbarHostState() }

    // The remembered state wraps the view model's own state holder, so value.value reads the
    // current image state. Loading restarts only when imageUrl changes, not on every
    // recomposition.
    val cnvCoverImageState = remember {
        mutableStateOf(viewModel.cnvCoverImageState)
    }.run {
        LaunchedEffect(key1 = imageUrl) {
            viewModel.loadCnvCoverImage(imageUrl)
        }
        value.value
    }

    when (cnvCoverImageState) {
        is CnvCoverImageState.Success -> CnvCover(
            modifier = modifier,
            cnvCoverImage = cnvCoverImageState.image,
            coverStyle = cnvCoverViewStyle,
            onCnvClick = onCnvClick
        )

        is CnvCoverImageState.Error -> ErrorScreen(
            viewData = cnvCoverImageState.error,
            snackbarHostState = errorSnackbarHostState,
            onRetryClick = onErrorStateRetryClick
        )

        is CnvCoverImageState.Empty -> EmptyCnvScreen(modifier, cnvCoverViewStyle.backgroundColor())
    }
}

@Composable
fun CnvCover(
    modifier: Modifier = Modifier,
    cnvCoverImage: ImageBitmap,
    coverStyle: CnvCoverViewData.CnvCoverViewStyle,
    onCnvClick: () -> Unit
) {
    Box(
        modifier = modifier
            .background(coverStyle.backgroundColor())
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            bitmap = cnvCoverImage,
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .aspectRatio(ratio = cnvCoverImage.width / cnvCoverImage.height.toFloat())
                .fillMaxSize()
                .padding(coverStyle.padding.get(AppTheme.size))
                .shadow(
                    elevation = coverStyle.elevation,
                    ambientColor = coverStyle.ambientColor(),
                    spotColor = coverStyle.spotColor()
                )
                .background(AppLightColors.neutral_100)
                .clickable { onCnvClick() }
        )
    }
    // The overlay is emitted after the cover box, as a sibling rather than inside it, so the
    // caller's modifier does not apply to it.
    if (AppTheme.darkMode) {
        DimmingOverlay()
    }
}

@Composable
fun EmptyCnvScreen(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.backgroundPrimary
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
    )
}

@Composable
private fun DimmingOverlay() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppDarkColors.neutral_100.copy(alpha = .2f))
    )
}
