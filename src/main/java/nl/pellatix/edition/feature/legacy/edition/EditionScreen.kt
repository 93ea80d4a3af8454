package nl.pellatix.edition.feature.legacy.edition

import androidx.annotation.StringRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.feature.legacy.edition.header.EditionPageControl
import nl.pellatix.edition.feature.legacy.edition.model.EditionToolbarViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewState
import nl.pellatix.edition.feature.legacy.edition.toolbar.mapToToolbarViewData
import nl.pellatix.edition.feature.legacy.edition.view.DigitalEditionScreen
import nl.pellatix.edition.feature.legacy.edition.widget.CnvCoverViewData
import nl.pellatix.edition.feature.legacy.edition.widget.CnvCoverWidget
import nl.pellatix.edition.feature.legacy.edition.widget.LargeFilesDownloadConsentView
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.components.banner.InformationBanner
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.toggle.ToggleSelection
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString
import nl.pellatix.feature.eom.archive.EditionArchiveScreen

@Composable
fun EditionScreen(
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    val viewModel: EditionViewModel = hiltViewModel()
    val viewState by viewModel.getViewState().collectAsStateWithLifecycle()
    val toolbarViewData by viewModel.getToolbarViewData().collectAsStateWithLifecycle()
    val pushBannerViewState by viewModel.getShouldShowPushBannerState().collectAsStateWithLifecycle()
    val largeDownloadPermissionViewData by viewModel
        .getShowLargeFileDownloadPermissionViewData()
        .collectAsStateWithLifecycle()

    // Kept separate from the sheet state so the sheet leaves composition entirely when closed
    // instead of staying composed while hidden.
    val showEditionArchiveSheet = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val modalBottomSheetState = rememberModalBottomSheetState()
    if (showEditionArchiveSheet.value) {
        BottomSheet(
            onDismiss = { showEditionArchiveSheet.value = false },
            state = modalBottomSheetState,
        ) {
            EditionArchiveScreen(
                onArchiveItemClick = {
                    coroutineScope.launch {
                        // Hiding is animated and suspends, so it runs in the remembered scope
                        // rather than the click handler; the flag is cleared afterwards in the
                        // completion callback.
                        modalBottomSheetState.hide()
                    }.invokeOnCompletion {
                        // hide() can be cut short by cancellation or a new drag, so the sheet is
                        // only removed from composition once it has actually finished hiding;
                        // clearing the flag unconditionally would drop the sheet mid-animation or
                        // while it is still shown.
                        if (!modalBottomSheetState.isVisible) {
                            showEditionArchiveSheet.value = false
                        }
                    }
                },
                onUpdateAppButtonClick = viewModel::onUpdateAppButtonClick,
            )
        }
    }

    // Navigation events are collected once for the lifetime of this composition; keying on Unit
    // keeps a recomposition from restarting the collector.
    LaunchedEffect(Unit) {
        viewModel.getNavigateEvent().collect { event ->
            onNavigationEvent(event)
        }
    }

    EditionScreenMainContent(
        viewState = viewState,
        toolbarViewData = toolbarViewData,
        digitalEditionView = { edition ->
            DigitalEditionScreen(
                edition = edition,
                onInteraction = viewModel::onEditionInteraction,
                pushBannerViewData = viewModel.getPushBannerViewData(),
                showEomPushBanner = pushBannerViewState,
                onOpenNotificationSettings = viewModel::onPushSettingsOpen,
                onDismissNotificationMessage = viewModel::dismissPushInfoMessage,
            )
        },
        onToggleSelectionChange = viewModel::onToggleClick,
        onDatePickerClick = {
            viewModel.onCoachMarkCloseClick()
            showEditionArchiveSheet.value = true
        },
        onCnvClick = viewModel::onClassicEditionClick,
        onErrorStateRetryClick = viewModel::reloadCurrentEdition,
        onToggleCoachMarkCloseClick = viewModel::onCoachMarkCloseClick,
        onNavigationEvent = onNavigationEvent,
        onNavigateToPaywallEvent = onNavigateToPaywallEvent,
    )

    // The consent dialog is drawn after the main content so it sits on top of it; Hide draws
    // nothing.
    when (val data = largeDownloadPermissionViewData) {
        is LargeFileDownloadPermissionViewData.Hide -> {
            // nothing to do
        }

        is LargeFileDownloadPermissionViewData.ShowDialog -> {
            LargeFilesDownloadConsentView(
                allowAlways = { viewModel.onAllowAlwaysLargeFileDownload(data.classicEdition) },
                allowOnce = { viewModel.onAllowOnceLargeFileDownload(data.classicEdition) },
                dismiss = { viewModel.onDismissLargeFileDownloadDialog() },
            )
        }
    }
}

@Composable
private fun ClassicNewspaperView(
    edition: EditionViewData.ClassicEdition,
    onCnvClick: (EditionViewData.ClassicEdition) -> Unit,
    onErrorStateRetryClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CnvCoverWidget(
            modifier = Modifier,
            viewData =
                CnvCoverViewData(
                    edition.classicNewspaperCoverImageUrl,
                    CnvCoverViewData.CnvCoverViewStyle.default,
                ),
            onCnvClick = { onCnvClick(edition) },
            onErrorStateRetryClick = onErrorStateRetryClick,
        )
    }
}

@Composable
internal fun EditionContentContainer(
    viewState: EditionViewState.ShowViewData,
    digitalEditionView: @Composable (EditionViewData.DigitalEdition) -> Unit,
    onToggleSelectionChange: (ToggleSelection) -> Unit,
    onDatePickerClick: () -> Unit,
    onToggleCoachMarkCloseClick: () -> Unit,
    onCnvClick: (EditionViewData.ClassicEdition) -> Unit,
    onErrorStateRetryClick: () -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    // Keyed on the whole view state, so the timer restarts whenever a new state arrives and is
    // cancelled if the state changes before it fires. Example: a not-available state shown for 1
    // second and then replaced never triggers the switch.
    LaunchedEffect(viewState) {
        if (viewState.editionViewData is EditionViewData.ClassicEditionNotAvailable) {
            // The not-available banner stays visible for 3 seconds before the toggle is moved to
            // its second option, giving the user time to read the message.
            delay(3_000)
            onToggleSelectionChange(ToggleSelection.Second)
        }
    }

    Column {
        EditionPageControl(
            viewState.editionPageControlViewData,
            onToggleSelectionChange,
            onToggleCoachMarkCloseClick,
            onDatePickerClick,
        )
        // Keyed on the full view state rather than the edition type, so any change in the state's
        // data, not only a switch between classic and digital, plays the 300 ms fade.
        Crossfade(
            targetState = viewState,
            animationSpec = tween(durationMillis = 300),
        ) { state ->
            when (val edition = state.editionViewData) {
                is EditionViewData.ClassicEdition -> {
                    ClassicNewspaperView(
                        edition = edition,
                        onCnvClick = onCnvClick,
                        onErrorStateRetryClick = onErrorStateRetryClick,
                    )
                }
                is EditionViewData.DigitalEdition -> {
                    digitalEditionView(edition)
                }
                is EditionViewData.ClassicEditionNotAvailable -> edition.infoMessage?.let {
                    InformationBanner(
                        informationBannerViewData = it,
                    )
                }
                else -> {}
            }
        }
    }
}

@Composable
private fun EditionScreenMainContent(
    viewState: EditionViewState,
    toolbarViewData: EditionToolbarViewData,
    digitalEditionView: @Composable (EditionViewData.DigitalEdition) -> Unit,
    onToggleSelectionChange: (ToggleSelection) -> Unit,
    onDatePickerClick: () -> Unit,
    onCnvClick: (EditionViewData.ClassicEdition) -> Unit,
    onErrorStateRetryClick: () -> Unit,
    onToggleCoachMarkCloseClick: () -> Unit,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    // Remembered so the snackbar host outlives recomposition; it is passed down to the content
    // container.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        topBar = {
            Toolbar(
                viewData = toolbarViewData.mapToToolbarViewData(toolbarViewData.title()),
                onNavigationClick = toolbarNavigationHandler(onNavigationEvent),
                onActionClick = toolbarActionHandler(onNavigationEvent),
            )
        },
        modifier =
            Modifier.clickable(
                onClick = { onToggleCoachMarkCloseClick() },
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ),
    ) { paddingValues ->
        Crossfade(
            targetState = viewState,
            modifier = Modifier.padding(paddingValues = paddingValues),
            animationSpec = tween(durationMillis = 300),
        ) { crossfadeState ->
            EditionMainContent(
                state = crossfadeState,
                onNavigationEvent = onNavigationEvent,
                onNavigateToPaywallEvent = onNavigateToPaywallEvent,
                digitalEditionView = digitalEditionView,
                onToggleSelectionChange = onToggleSelectionChange,
                onDatePickerClick = onDatePickerClick,
                onToggleCoachMarkCloseClick = onToggleCoachMarkCloseClick,
                onCnvClick = onCnvClick,
                onErrorStateRetryClick = onErrorStateRetryClick,
                snackbarHostState = snackbarHostState,
            )
        }
    }
}

@Composable
private fun BottomSheet(
    onDismiss: () -> Unit,
    state: SheetState = rememberModalBottomSheetState(),
    content: @Composable () -> Unit,
) {
    // Any dismiss request, whether a swipe or a tap outside, only reports to the caller; the
    // caller decides whether to remove the sheet.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        sheetState = state,
        containerColor = RawColor(
            AppLightColors.neutral_100,
            AppDarkColors.neutral_100,
        )(),
        dragHandle = {},
    ) {
        content()
    }
}

/**
 * Wraps a literal string without styling by default. The overload below refers to a string
 * resource instead, with optional format arguments.
 */
fun stringValueOf(
    stringValue: String,
    styling: ViewDataString.StylingOptions = ViewDataString.StylingOptions.None,
): RawString = RawString(stringValue, styling)

/**
 * Arguments are null by default, meaning the resource is used without format arguments.
 */
fun stringValueOf(
    @StringRes id: Int,
    args: List<Any>? = null,
    styling: ViewDataString.StylingOptions = ViewDataString.StylingOptions.None,
): ResourceString = ResourceString(id, args, styling)
