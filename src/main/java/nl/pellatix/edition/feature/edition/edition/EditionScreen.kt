package nl.pellatix.edition.feature.edition.edition

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.feature.edition.archive.ArchiveScreen
import nl.pellatix.edition.feature.edition.edition.mapper.mapToToolbarViewData
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState
import nl.pellatix.edition.feature.edition.edition.model.EditionToolbarViewData
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.components.bottomsheet.BottomSheet
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.toggle.ToggleSelection
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString
import nl.pellatix.ui.widget.eom.LoadingStateEdition
import nl.pellatix.ui.widget.genericviews.GenericViews

@Suppress("LongMethod")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditionScreen(
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    val editionViewModel = hiltViewModel<EditionViewModel>()
    val modalBottomSheetState = rememberModalBottomSheetState()
    // The sheet is composed only while this flag is true. It is set by the paper selector and
    // cleared on dismiss or after an archive item is picked.
    var showEditionArchiveSheet by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val toolbarViewData by editionViewModel.toolbarViewData.collectAsStateWithLifecycle()
    val viewState by editionViewModel.viewState.collectAsStateWithLifecycle()

    // The archive sheet is composed before MainContent, but as a modal sheet it is drawn over the
    // screen content.
    if (showEditionArchiveSheet) {
        BottomSheet(
            state = modalBottomSheetState,
            onDismiss = {
                showEditionArchiveSheet = false
            }
        ) {
            ArchiveScreen(
                onArchiveItemClick = {
                    coroutineScope.launch {
                        // The sheet is animated closed first; showEditionArchiveSheet stays true
                        // until the completion callback below runs.
                        modalBottomSheetState.hide()
                    }.invokeOnCompletion {
                        // hide() can be cancelled, for example by a new drag on the sheet, so the
                        // flag is cleared only once the sheet is really gone; clearing it while
                        // the sheet is still visible would remove it from composition without its
                        // closing animation.
                        if (!modalBottomSheetState.isVisible) {
                            showEditionArchiveSheet = false
                        }
                    }
                },
                onUpdateAppButtonClick = {
                    editionViewModel.onUpdateAppButtonClick()
                }
            )
        }
    }

    //Handling of events by a view model and sending it to the screen opener
    LaunchedEffect(key1 = Unit) {
        // The collection runs once for the life of this composition, keyed on Unit, and forwards
        // every navigation event from the view model to the caller. It restarts only if the screen
        // leaves composition and comes back.
        editionViewModel.navigateEvent.collect {
            onNavigationEvent(it)
        }
    }

    MainContent(
        state = viewState,
        data = toolbarViewData,
        onToggleSelectionChange = editionViewModel::onToggleClick,
        onPaperSelectorClick = {
            editionViewModel.onCoachMarkCloseClick()
            showEditionArchiveSheet = true
        },
        onErrorStateRetryClick = editionViewModel::fetchArchiveItems,
        onToggleCoachMarkCloseClick = editionViewModel::onCoachMarkCloseClick,
        onNavigationEvent = onNavigationEvent,
        onNavigateToPaywallEvent = onNavigateToPaywallEvent,
        onClassicPaperClick = onNavigationEvent,
        onRefreshClick = editionViewModel::fetchArchiveItems,
    )
}

@Composable
private fun MainContent(
    state: EditionScreenViewState,
    data: EditionToolbarViewData,
    onToggleSelectionChange: (ToggleSelection) -> Unit,
    onPaperSelectorClick: () -> Unit,
    onErrorStateRetryClick: () -> Unit,
    onToggleCoachMarkCloseClick: () -> Unit,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
    onClassicPaperClick: (NavigationEvent.ClassicNewspaperEdition) -> Unit,
    onRefreshClick: () -> Unit,
    ) {
    // The snackbar host is only handed to ErrorScreen, and it is remembered so messages persist
    // across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val source = remember { MutableInteractionSource() }
    Scaffold(
        modifier = Modifier.clickable(
            interactionSource = source,
            indication = null,
            onClick = onToggleCoachMarkCloseClick
        ),
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Toolbar(
                    data.mapToToolbarViewData(data.title()),
                    onNavigationClick = { onNavigationEvent(NavigationEvent.Search) },
                    onActionClick = { onNavigationEvent(NavigationEvent.Settings) },
                )
            }
        },
        content = { padding ->
            Box(
                modifier = Modifier.padding(padding),
                contentAlignment = Alignment.TopStart
            ) {
                // Each view state shows exactly one body. Adding a new EditionScreenViewState
                // subtype requires a new branch here, because the when is used as an exhaustive
                // statement over the sealed states.
                when (state) {
                    is EditionScreenViewState.BlockingPayWall -> {
                        // The back press from the paywall leaves the screen through a Back
                        // navigation event rather than closing the paywall in place.
                        BlockingPayWall(
                            state.payWallState,
                            onBackClick = { onNavigationEvent(NavigationEvent.Back) },
                            onPayWallEvent = onNavigateToPaywallEvent
                        )
                    }
                    is EditionScreenViewState.Content.LiveScreenViewData -> {
                        EditionLiveContentContainer(
                            editionScreenViewState = state,
                            onToggleSelectionChange = onToggleSelectionChange,
                            onPaperSelectorClick = onPaperSelectorClick,
                            onNavigationEvent = onNavigationEvent,
                            onToggleCoachMarkCloseClick = onToggleCoachMarkCloseClick,
                            onClassicPaperClick = onClassicPaperClick,
                        )
                    }

                    is EditionScreenViewState.Content.LocalScreenViewData -> {
                        EditionLocalContentContainer(
                            viewData = state,
                            onClassicPaperClick = onNavigationEvent,
                            onRefreshClick = onRefreshClick,
                        )
                    }

                    is EditionScreenViewState.Error -> {
                        ErrorScreen(
                            viewData = state.error,
                            snackbarHostState = snackbarHostState,
                            onRetryClick = onErrorStateRetryClick
                        )
                    }
                    is EditionScreenViewState.Loading -> {

                        // A Loading state whose style is Classic gets the generic full-screen
                        // loader, while any other style gets the edition skeleton offset below the
                        // toolbar area.
                        val isComingFromClassicEdition =
                            state.style == EditionToggleSelection.Classic

                        if (isComingFromClassicEdition) {
                            GenericViews.LoadingState()
                        } else {
                            // The top padding of x650 plus x300 leaves room above the skeleton for
                            // the toolbar content.
                            LoadingStateEdition(
                                modifier = Modifier.padding(
                                    start = Size.x200,
                                    top = Size.x650 + Size.x300,
                                    end = Size.x200
                                )
                            )
                        }
                    }
                }
            }

        },
    )
}

/**
 * This wraps a string resource id, optional format arguments and styling into a ResourceString. It
 * uses no formatting arguments when args is null and no styling by default.
 */
fun stringValueOf(
    @StringRes id: Int,
    args: List<Any>? = null,
    styling: ViewDataString.StylingOptions = ViewDataString.StylingOptions.None,
): ResourceString = ResourceString(id, args, styling)
