package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui

import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pspdfkit.document.providers.ContentResolverDataProvider
import com.pspdfkit.jetpack.compose.interactors.DefaultListeners
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.interactors.getDefaultDocumentManager
import com.pspdfkit.jetpack.compose.interactors.rememberDocumentState
import com.pspdfkit.jetpack.compose.utilities.ExperimentalPSPDFKitApi
import com.pspdfkit.jetpack.compose.views.DocumentView
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.DragState
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.VerticalScrollDirection
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.onVerticalScroll
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.onPdfOverviewPageClick
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.setPdfBottomSliderVisible
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.setPdfOverviewVisible
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.setPdfSliderThumbnailStyle

// PsPDFKit component
@OptIn(ExperimentalPSPDFKitApi::class)
@Composable
internal fun PdfView(
    modifier: Modifier = Modifier,
    pdfUri: Uri,
    surfaceColor: Color,
    loadingOverlay: @Composable () -> Unit = { DefaultLoadingOverlay() },
    errorOverlay: @Composable () -> Unit = { DefaultErrorOverlay() },
    onPdfViewEvent: (PdfViewEvent) -> Unit,
    isOverviewVisible: Boolean,
) {
    val pdfViewModel: PdfViewModel = hiltViewModel()
    val documentSource = remember(pdfUri) { ContentResolverDataProvider(pdfUri) }
    val context = LocalContext.current
    val documentState =
        rememberDocumentState(
            documentSource,
            pdfViewModel.getPdfActivityConfiguration(context),
        )

    val haptic = LocalHapticFeedback.current
    val viewState by pdfViewModel.viewState.collectAsStateWithLifecycle()
    // Passed to PdfDocumentContent so its onDocumentLoaded listener can flip it. Remembered so the
    // flag survives recomposition. The effects here check it before touching documentState.
    val pdfLoaded = remember { mutableStateOf(false) }

    // Handle overview visibility changes
    LaunchedEffect(isOverviewVisible) {
        // Calls on documentState only take effect once a document is loaded, so changes before
        // then are dropped. Because the effect is keyed only on isOverviewVisible, a value set
        // before loading is not replayed after loading.
        if (pdfLoaded.value) {
            documentState.setPdfOverviewVisible(isOverviewVisible)
            onPdfViewEvent(PdfViewEvent.OverviewVisible(isOverviewVisible))
        }
    }

    Box(modifier = modifier.padding(top = 2.dp), contentAlignment = Alignment.TopStart) {
        // Always composed, even while viewState is Loading or Error, so the document loads
        // underneath. The Crossfade below is a later child of the Box and is drawn on top of it.
        PdfDocumentContent(
            pdfViewModel = pdfViewModel,
            documentState = documentState,
            surfaceColor = surfaceColor,
            onPdfViewEvent = onPdfViewEvent,
            pdfLoaded = pdfLoaded,
        )

        Crossfade(
            targetState = viewState,
            animationSpec = tween(600),
        ) { state ->
            when (state) {
                PdfViewState.Loading -> {
                    loadingOverlay()
                }

                is PdfViewState.Content -> {
                    // Keyed on viewState, so it reruns on every switch between Page and Overview
                    // while Content is shown. It reads viewState rather than the Crossfade's
                    // state.
                    LaunchedEffect(viewState) {
                        if (pdfLoaded.value) {
                            when (viewState) {
                                // Returning to a single page hides the bottom slider and reports
                                // to the caller that the overview is closed.
                                PdfViewState.Content.Page -> {
                                    documentState.setPdfBottomSliderVisible(false)
                                    onPdfViewEvent(
                                        PdfViewEvent.OverviewVisible(false),
                                    )
                                }

                                PdfViewState.Content.Overview -> {
                                    documentState.setPdfOverviewVisible(true)
                                    // Haptic feedback fires only when entering the overview, never
                                    // when leaving it.
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    onPdfViewEvent(PdfViewEvent.OverviewVisible(true))
                                }

                                else -> Unit
                            }
                        }
                    }
                }

                is PdfViewState.Error -> {
                    errorOverlay()
                }

                else -> Unit
            }
        }
    }
}

@OptIn(ExperimentalPSPDFKitApi::class)
@Composable
private fun PdfDocumentContent(
    pdfViewModel: PdfViewModel,
    documentState: DocumentState,
    surfaceColor: Color,
    onPdfViewEvent: (PdfViewEvent) -> Unit,
    pdfLoaded: MutableState<Boolean>,
) {
    // Remembered so the same DragState is handed to onVerticalScroll on every recomposition.
    val dragState = remember { mutableStateOf(DragState()) }

    // Directions other than ScrollDown and ScrollUp leave the slider as it is.
    fun onScrollDirectionChanged(direction: VerticalScrollDirection) {
        when (direction) {
            VerticalScrollDirection.ScrollDown -> documentState.setPdfBottomSliderVisible(false)
            VerticalScrollDirection.ScrollUp -> documentState.setPdfBottomSliderVisible(true)
            else -> Unit
        }
    }
    // Every page click, page change, zoom and downward scroll hides the bottom slider. Only an
    // upward scroll shows it again. The page click listener returns false, leaving the click
    // unconsumed. A click without a point sends no PageClick event.
    DocumentView(
        documentState = documentState,
        modifier =
            Modifier.onVerticalScroll(
                isEnabled = pdfViewModel.verticalScrollEnabled,
                dragState = dragState.value,
                onVerticalScroll = ::onScrollDirectionChanged,
            ),
        documentManager =
            getDefaultDocumentManager(
                documentListener =
                    DefaultListeners.documentListeners(
                        onDocumentLoaded = {
                            pdfLoaded.value = true
                            documentState.setPdfBottomSliderVisible(false, false)
                            documentState.setPdfSliderThumbnailStyle(backgroundColor = surfaceColor)
                            documentState.onPdfOverviewPageClick {
                                // Choosing a page in the overview hides the slider, notifies the
                                // view model and reports the overview as closed, matching the Page
                                // branch above.
                                documentState.setPdfBottomSliderVisible(false, false)
                                pdfViewModel.onOverviewPageClick()
                                onPdfViewEvent(PdfViewEvent.OverviewVisible(false))
                            }
                            pdfViewModel.onDocumentLoaded()
                            onPdfViewEvent(PdfViewEvent.Load)
                        },
                        onDocumentLoadFailed = { throwable ->
                            pdfViewModel.onDocumentLoadFailed(throwable.message)
                            onPdfViewEvent(PdfViewEvent.Failed(throwable.message))
                        },
                        onPageClick = { _, pageIndex, _, point, _ ->
                            documentState.setPdfBottomSliderVisible(false)
                            point?.let { onPdfViewEvent(PdfViewEvent.PageClick(pageIndex, point.x, point.y)) }
                            false
                        },
                        onPageChanged = { _, _ ->
                            documentState.setPdfBottomSliderVisible(false)
                        },
                        onDocumentZoomed = { _, pageIndex, scale ->
                            documentState.setPdfBottomSliderVisible(false)
                            pdfViewModel.onZoomChanged(scale)
                            onPdfViewEvent(PdfViewEvent.Zoom(pageIndex, scale))
                        },
                    ),
            ),
    )
}

@Composable
internal fun DefaultLoadingOverlay() {
    // An opaque full-size box that hides the document while it loads or after loading fails.
    Box(Modifier.background(Color.White).fillMaxSize())
}

@Composable
internal fun DefaultErrorOverlay() {
    Box(Modifier.background(Color.White).fillMaxSize())
}
