package nl.pellatix.edition.feature.classic.paper

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.component.pdfviewer.presentation.ui.PdfView
import nl.pellatix.edition.feature.component.pdfviewer.presentation.ui.PdfViewEvent
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * One colour pair shared by the scaffold, the PDF container and the loading overlay, so switching
 * between states shows no colour jump.
 */
val backgroundColor: ViewDataColor = RawColor(light = AppLightColors.neutral_200, dark = AppDarkColors.neutral_200)

@Composable
internal fun ClassicPaperScreen(
    viewState: ClassicPaperViewState,
    toolbarViewData: ToolbarViewData,
    overviewVisible: () -> Boolean,
    onToolbarAction: () -> Unit,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onPdfViewEvent: (PdfViewEvent) -> Unit,
) {
    Scaffold(
        topBar = {
            Toolbar(
                viewData = toolbarViewData,
                onNavigationClick = { onNavigationEvent(NavigationEvent.Back) },
                onActionClick = { onToolbarAction() },
            )
        },
        containerColor = backgroundColor(),
    ) { padding ->
        Crossfade(
            targetState = viewState,
            animationSpec = tween(durationMillis = 300)
        ) {
            // Crossfade hands each frame the state it is animating, which can be the previous one,
            // so branch on the lambda parameter rather than viewState.
            when (it) {
                is ClassicPaperViewState.Error -> Box(modifier = Modifier.padding(padding)) {
                    ErrorOverlay(errorMessage = it.message)
                }
                // Loading is matched by equality rather than type, so it is a single object
                // instance; the else branch below keeps the when exhaustive for any other state.
                ClassicPaperViewState.Loading -> LoadingOverlay()
                is ClassicPaperViewState.Success -> {

                    // In dark mode the whole PDF area, background included, is drawn at 70%
                    // opacity so bright page content is dimmed; in light mode the modifier chain
                    // skips the alpha step.
                    val modifier = Modifier
                        .conditional(AppTheme.darkMode) {
                            alpha(0.7f)
                        }
                        .background(backgroundColor())
                        .padding(padding)
                        .fillMaxSize()

                    // Overview mode is read from a lambda during composition, so a change in it
                    // recomposes only this content.
                    PdfView(
                        modifier = modifier,
                        pdfUri = it.cnvLocalUri,
                        surfaceColor = AppTheme.colors.backgroundPrimary,
                        loadingOverlay = { LoadingOverlay() },
                        onPdfViewEvent = onPdfViewEvent,
                        isOverviewVisible = overviewVisible()
                    )
                }
                else -> Unit
            }
        }
    }
}

@Composable
private fun ErrorOverlay(
    errorMessage: String,
) {
    // Error text is drawn at the top-left corner over a plain red fill.
    Box(
        modifier = Modifier
            .background(Color.Red)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(text = errorMessage)
    }
}

@Composable
private fun LoadingOverlay() {
    // Empty box painted in the screen background, filling the space while the document loads.
    Box(
        modifier = Modifier
            .background(backgroundColor())
            .fillMaxSize()
    )
}
