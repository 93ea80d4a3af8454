package nl.pellatix.edition.article.presentation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.article.model.ArticleViewState
import nl.pellatix.edition.article.model.button.LiveBlogButtonState
import nl.pellatix.edition.article.model.toast.AuthorSubscriptionFeedbackViewState
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.article.presentation.interaction.BottomInfoViewState
import nl.pellatix.edition.article.presentation.ui.button.ArticleLiveBlogNewMomentsCountButtonContent
import nl.pellatix.edition.article.presentation.ui.toast.AuthorSubscriptionFeedbackSnackbarHost
import nl.pellatix.edition.component.toolbar.BookmarkFeedbackViewState
import nl.pellatix.edition.component.toolbar.extension.BookmarkFeedbackSnackBarHost
import nl.pellatix.edition.component.toolbar.ui.ArticleToolbarScreen
import nl.pellatix.edition.image.gallery.presentation.ImageGallery
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.temptation.presentation.ui.PayWallPresenter
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke

@Composable
internal fun ArticleScreen(
    model: ArticleViewModel = hiltViewModel(),
    onNavigationEvent: (ArticleNavigateEvent) -> Unit,
    onPayWallEvent: (PayWallRouter.Destination) -> Unit,
) {
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val liveBlogButtonState by model.liveBlogButtonState.collectAsStateWithLifecycle()
    val toolbarState by model.toolbarState.collectAsStateWithLifecycle()
    val imageGalleryViewState by model.imageGalleryViewState.collectAsStateWithLifecycle()
    val bottomInfoViewState by model.bottomInfoViewState.collectAsStateWithLifecycle()
    // The holder itself is passed to the onboarding screen so it can switch the blur; the Scaffold
    // reads isBlurred.value and recomposes when it changes.
    var isBlurred = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val bookmarkFeedback by model.bookmarkFeedback.collectAsStateWithLifecycle(BookmarkFeedbackViewState.None)
    val authorSubscriptionFeedback by model.authorSubscriptionFeedbackViewState.collectAsStateWithLifecycle(
        AuthorSubscriptionFeedbackViewState.None
    )

    // Children of this Box are drawn in order, so the onboarding screen and the image gallery sit
    // above the Scaffold; moving them before the Scaffold would hide them beneath it.
    Box {
        Scaffold(
            modifier = Modifier.conditional(isBlurred.value) {
                blur(30.dp)
            },
            topBar = {
                ArticleToolbarScreen(
                    state = toolbarState,
                    onNavigationClick = { model.onInteraction(ArticleInteraction.OnBackClick) },
                    onToolbarActionClicked = { action -> action?.let { model.onToolbarInteraction(it) } },
                )
            },
            bottomBar = {},
            snackbarHost = {
                Column(
                    modifier = Modifier.animateContentSize()
                ) {
                    // Both hosts share one SnackbarHostState, so a bookmark snackbar and an
                    // author-subscription snackbar are queued through the same host rather than
                    // drawn on top of each other.
                    BookmarkFeedbackSnackBarHost(
                        bookmarkFeedbackViewState = bookmarkFeedback,
                        snackbarHostState = snackbarHostState,
                        onDismissed = model::onBookmarkFeedbackShown,
                    )
                    AuthorSubscriptionFeedbackSnackbarHost(
                        authorSubscriptionFeedbackViewState = authorSubscriptionFeedback,
                        snackbarHostState = snackbarHostState,
                        onDismissed = model::onAuthorSubscriptionFeedbackShown,
                    )
                }
            },
            floatingActionButton = {
                ArticleFloatingActionButton(
                    liveBlogButtonState = liveBlogButtonState,
                    onClicked = model::onInteraction,
                )
            },
            containerColor = (viewState as? ArticleViewState.Content)?.article?.articleBackgroundColor?.invoke()
                ?: AppTheme.colors.backgroundPrimary,
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                ArticleContent(
                    state = viewState,
                    bottomInfoState = bottomInfoViewState,
                    onInteraction = model::onInteraction,
                    onPayWallEvent = onPayWallEvent
                )
            }
        }

        ArticleBookmarkOnboardingScreen(
            viewModel = model,
            onNavigationEvent = onNavigationEvent,
            isVisible = isBlurred,
        )

        ImageGallery(imageGalleryViewState) {
            model.onInteraction(ArticleInteraction.OnCloseImageGalleryClick)
        }
    }

    // These handlers sit outside the Box because they draw nothing and only react to events from
    // the model.
    ArticleNavigationHandler(
        model = model,
        onNavigationEvent = onNavigationEvent,
    )

    ArticleTextToSpeechHandler(viewModel = model)
}

@Composable
private fun ArticleFloatingActionButton(
    liveBlogButtonState: LiveBlogButtonState,
    onClicked: (ArticleInteraction) -> Unit,
) {
    // Shown is the only variant that carries viewData, so the smart cast is what makes
    // liveBlogButtonState.viewData readable; Hidden and every other variant show no button.
    if (liveBlogButtonState != LiveBlogButtonState.Hidden && liveBlogButtonState is LiveBlogButtonState.Shown) {
        ArticleLiveBlogNewMomentsCountButtonContent(
            item = liveBlogButtonState.viewData
        ) { newMoments ->
            onClicked(
                ArticleInteraction.OnNewMomentsClicked(
                    analyticsButtonTitle = newMoments,
                    liveBlogButtonState.viewData
                )
            )
        }
    }
}

@Composable
private fun ArticleNavigationHandler(
    model: ArticleViewModel,
    onNavigationEvent: (ArticleNavigateEvent) -> Unit,
) {
    // Navigation.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so each collector starts once when this enters composition and is not
        // restarted on recomposition; it stops when the handler leaves composition.
        model.navigateEvent.collect { onNavigationEvent(it) }
    }

    // Share requests come from the toolbar on their own flow and are turned into a Share
    // navigation event here, so the host only ever handles ArticleNavigateEvent.
    LaunchedEffect(Unit) {
        model.toolbarShareEvent.collect { shareData ->
            onNavigationEvent(ArticleNavigateEvent.Share(shareEvent = shareData))
        }
    }
}

@Composable
private fun ArticleContent(
    state: ArticleViewState,
    bottomInfoState: BottomInfoViewState,
    onInteraction: (ArticleInteraction) -> Unit,
    onPayWallEvent: (PayWallRouter.Destination) -> Unit,
) {
    // Remembered outside the Crossfade so the scroll position survives a move between states, for
    // example a retry that goes through Loading back to Content.
    val articleDataContentLazyListState = rememberLazyListState()

    // Disabled, so back presses are not intercepted here.
    BackHandler(enabled = false) {
        onInteraction(ArticleInteraction.OnBackClick)
    }

    // Every state change fades over 600 ms; while it runs, the old and the new state are both
    // composed.
    Crossfade(
        targetState = state,
        animationSpec = tween(600),
        label = "cross fade article state"
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            when (it) {
                is ArticleViewState.Content -> {
                    ArticleDataContent(
                        viewData = it.article,
                        lazyListState = articleDataContentLazyListState,
                        loadMoreScrollBehavior = it.scrollBehavior,
                        onInteraction = onInteraction,
                    )
                    // Paywalls are drawn after the article content, so they appear above it; with
                    // an empty list only the article shows.
                    for (payWall in it.payWalls) {
                        PayWallPresenter(
                            payWall = payWall,
                            onDismissIfNotAble = { onInteraction(ArticleInteraction.OnBackClick) },
                            onPayWallEvent = onPayWallEvent,
                        )
                    }
                }

                is ArticleViewState.Error -> {
                    ArticleErrorContent(
                        viewData = it.error,
                        onRetryClick = { onInteraction(ArticleInteraction.OnRetryClick) },
                        onUpdateAppButtonClick = { onInteraction(ArticleInteraction.OnUpdateAppButtonClick) })
                }

                ArticleViewState.Loading -> ArticleLoadingContent()

                is ArticleViewState.BlockedContent -> {
                    // BlockedContent shows only its paywalls and no article content; with an empty
                    // list nothing is drawn in the content area.
                    for (payWall in it.payWalls) {
                        PayWallPresenter(
                            payWall = payWall,
                            onDismissIfNotAble = { onInteraction(ArticleInteraction.OnBackClick) },
                            onPayWallEvent = onPayWallEvent,
                        )
                    }
                }

                else -> {
                    // No-op
                }
            }
        }
    }

    // The bottom info panel is drawn outside the Crossfade, so it does not fade when the article
    // state changes.
    ArticleBottomInfoContent(
        state = bottomInfoState,
        onDismiss = { onInteraction(ArticleInteraction.OnInfoPanelDismiss) },
        onUrlClick = { onInteraction(ArticleInteraction.OnLinkClick(it)) },
    )
}
