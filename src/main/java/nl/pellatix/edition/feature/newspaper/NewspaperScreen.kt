package nl.pellatix.edition.feature.newspaper

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.component.pdfviewer.presentation.ui.PdfView
import nl.pellatix.edition.feature.component.pdfviewer.presentation.ui.PdfViewEvent
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * One colour holds a light and a dark value; calling it inside a composable picks the one for the
 * current theme.
 */
val backgroundColor: ViewDataColor =
    RawColor(AppLightColors.neutral_200, AppDarkColors.neutral_200)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NewspaperScreen(
    viewState: NewspaperViewState,
    toolbarViewData: ToolbarViewData,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onPdfViewEvent: (PdfViewEvent) -> Unit,
) {
    Scaffold(
        topBar = {
            Toolbar(
                toolbarViewData,
                onNavigationClick = { onNavigationEvent(NavigationEvent.Back) },
                onActionClick = { onNavigationEvent(NavigationEvent.Settings) },
            )
        },
        containerColor = backgroundColor(),
    ) { innerPadding ->
        Crossfade(targetState = viewState, animationSpec = tween(300)) { viewState ->
            when (viewState) {
                is NewspaperViewState.Success -> PdfView(
                    Modifier
                        .background(backgroundColor())
                        .padding(innerPadding)
                        .fillMaxSize(),
                    viewState.cnvLocalUri,
                    surfaceColor = backgroundColor(),
                    loadingOverlay = { LoadingOverlay() },
                    onPdfViewEvent = onPdfViewEvent,
                    // This screen has no page overview to show.
                    isOverviewVisible = false,
                )

                is NewspaperViewState.Error -> Box(modifier = Modifier.padding(innerPadding)) {
                    ErrorOverlay(viewState.message)
                }
                // Loading is matched by equality rather than by type, so it is treated as a single
                // object; any other state draws nothing inside the scaffold.
                NewspaperViewState.Loading -> LoadingOverlay()
                else -> Unit
            }
        }
    }
}

/**
 * The error overlay is placed inside the scaffold padding, so its top-left text shows below the toolbar.
 */
@Composable
private fun ErrorOverlay(errorMessage: String) {
    Box(
        modifier = Modifier
            .background(Color.Red)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(errorMessage)
    }
}

/**
 * The loading overlay matches the screen background, so the switch from loading to a rendered page
 * does not flash another colour.
 */
@Composable
private fun LoadingOverlay() {
    Box(
        modifier = Modifier
            .background(backgroundColor())
            .fillMaxSize(),
    )
}
