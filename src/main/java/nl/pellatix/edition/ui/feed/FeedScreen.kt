package nl.pellatix.edition.ui.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.feed.ui.Feed
import nl.pellatix.edition.feed.ui.view.teasers.FeedAdvertisementRefreshState
import nl.pellatix.edition.navigation.FeedType
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.temptation.presentation.ui.PayWallPresenter
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider
import nl.pellatix.edition.viewmodel.feed.FeedViewModel
import nl.pellatix.ui.widget.UpdateRequiredDialog

@Composable
fun FeedScreen(
    feedType: FeedType,
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    val feedViewModel = getViewModel(feedSetupDelegateProvider, feedType)

    val payWallState by feedViewModel.payWallState.collectAsStateWithLifecycle()

    // Shared by the feed and the paywalls so their messages use one host.
    val snackbarHostState = remember {
        SnackbarHostState()
    }

    // Reading .value below during composition recomposes the screen when the flag changes.
    val updateRequiredState = remember { feedViewModel.updateRequiredState }

    // Shows the guest profile until the flow first emits.
    val toolbarProfile by
        feedViewModel.toolbarProfile.collectAsStateWithLifecycle(
            ToolbarViewData.ToolbarAction.Profile.ProfileGuest,
        )
    // No ad slots are configured until the first emission.
    val advertisementsSlotConfig by
        feedViewModel
            .advertisementsSlotConfigFlow
            .collectAsStateWithLifecycle(emptyMap())

    // Null when the feed type has neither a title nor a resource id.
    val title =
        feedType.title ?: feedType.titleResourceId?.let { ResourceString(it).invoke() }

    if (updateRequiredState.value) {
        UpdateRequiredDialog(
            LocalContext.current,
            onUpdateAppButtonClick = {
                onNavigationEvent.invoke(NavigationEvent.UpdateApp)
            },
        )
    }

    Scaffold(
        topBar = {
            FeedTopBar(
                title = title,
                toolbarProfile = toolbarProfile,
                toolbarNavigation = getToolbarNavigation(feedType),
                onNavigationClickListener = feedViewModel::onToolbarNavigationClick,
                onMenuClickListener = { onNavigationEvent.invoke(NavigationEvent.Settings) },
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopCenter,
        ) {
            // On each refresh the counter on FeedAdvertisementRefreshState is bumped before the ad
            // refresh is planned and the feed reloads.
            Feed(
                title = title,
                stateHolder = feedViewModel,
                snackbarHostState = snackbarHostState,
                onInteraction = feedViewModel::onInteraction,
                advertisementConfig = advertisementsSlotConfig,
                onRefresh = {
                    FeedAdvertisementRefreshState.feedResumeCount++
                    feedViewModel.planAdRefreshOnReturning()
                    feedViewModel.refresh()
                },
            )
            // payWallState is a delegated property, so it cannot be smart cast and needs the
            // explicit cast. Each paywall is drawn in the Box above the feed, in list order.
            if (payWallState is PayWallState.Available) {
                (payWallState as PayWallState.Available).payWalls.forEach {
                    PayWallPresenter(
                        payWall = it,
                        state = snackbarHostState,
                        onDismissIfNotAble = { onNavigationEvent.invoke(NavigationEvent.Close) },
                        onPayWallEvent = onNavigateToPaywallEvent,
                    )
                }
            }
        }
    }
    // Setup navigation event handling
    FeedNavigationHandler(feedViewModel, onNavigationEvent)

    // Setup tracking
    ScreenViewTrackingHandler(
        trackScreenView = {
            feedViewModel.planAdRefreshOnReturning()
            feedViewModel.trackScreenView(feedType.trackingName, title)
        },
        updateCurrentScreenView = {},
    )
}

@Composable
private fun getViewModel(
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    feedType: FeedType,
): FeedViewModel {
    val creationCallback: (FeedViewModel.Factory) -> FeedViewModel =
        { factory: FeedViewModel.Factory ->
            factory.create(
                feedSetupDelegateProvider(feedType),
            )
        }

    // Fails fast when the screen is composed outside any ViewModelStoreOwner.
    val owner =
        LocalViewModelStoreOwner.current
            ?: throw IllegalStateException(
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner",
            )
    // No key is passed, so every call with the same owner returns the FeedViewModel already stored
    // there. The creation callback, and with it feedSetupDelegateProvider(feedType), runs only on
    // first creation; a later feedType does not rebuild it.
    return hiltViewModel<FeedViewModel, FeedViewModel.Factory>(
        viewModelStoreOwner = owner,
        creationCallback = creationCallback,
    )
}

@Composable
private fun FeedNavigationHandler(
    feedViewModel: FeedViewModel,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    // Keyed on Unit, collection starts once per entry into composition and is not restarted if
    // feedViewModel changes. It stops when this composable leaves composition.
    LaunchedEffect(Unit) {
        feedViewModel.navigateEvent.collect { event -> onNavigationEvent(event) }
    }
}

private fun getToolbarNavigation(feedType: FeedType): ToolbarViewData.ToolbarNavigation {
    // List and section feeds get a back button; every other feed type gets search.
    return if (feedType is FeedType.FeedList || feedType is FeedType.FeedSection) {
        ToolbarViewData.ToolbarNavigation.Back
    } else {
        ToolbarViewData.ToolbarNavigation.Search
    }
}
