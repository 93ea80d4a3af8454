package nl.pellatix.edition.article.presentation

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.KSuspendFunction0
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.getSuccessValueOrNull
import nl.pellatix.domain.base.success
import nl.pellatix.edition.advertisement.domain.usecase.GenerateAdvertisementPageViewIdUseCase
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.usecase.GetArticleMomentUseCase
import nl.pellatix.edition.article.domain.usecase.GetArticleUseCase
import nl.pellatix.edition.article.domain.usecase.PrependHomeToUrlUseCase
import nl.pellatix.edition.article.domain.usecase.SetAuthorSubscriptionCoachmarkShownUseCase
import nl.pellatix.edition.article.domain.usecase.ShowAuthorSubscriptionCoachMarkUseCase
import nl.pellatix.edition.article.mappers.ArticleViewDataMapper
import nl.pellatix.edition.article.mappers.onSubscribeState
import nl.pellatix.edition.article.mappers.onUnsubscribeState
import nl.pellatix.edition.article.mappers.toReadHistory
import nl.pellatix.edition.article.mappers.toToolbarModel
import nl.pellatix.edition.article.model.ArticleScrollBehavior
import nl.pellatix.edition.article.model.ArticleViewState
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionState
import nl.pellatix.edition.article.model.toast.AuthorSubscriptionFeedbackViewState
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.article.presentation.interaction.BottomInfoViewState
import nl.pellatix.edition.article.presentation.interaction.toShareEvent
import nl.pellatix.edition.article.presentation.live.LiveBlogMomentsDelegate
import nl.pellatix.edition.article.tracking.ArticleTrackingDelegate
import nl.pellatix.edition.article.tracking.ArticleTrackingDelegateImpl
import nl.pellatix.edition.component.toolbar.ToolbarDelegate
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.ui.ToolbarState
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.domaindata.readhistory.domain.IncrementHistoryReadCountUseCase
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.foundation.coroutines.MutableSingleLiveEventFlow
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.image.gallery.model.ImageGalleryViewState
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.domain.usecase.GetSubscriptionStateUseCase
import nl.pellatix.edition.push.domain.usecase.SetPushCategoryEnabledUseCase
import nl.pellatix.edition.temptation.domain.model.PayWall
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.presentation.PayWallContentDelegate
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import nl.pellatix.ui.utils.toViewData

@HiltViewModel
internal class ArticleViewModel @Inject constructor(
    internal val consentManager: ConsentManager,
    private val getArticleUseCase: GetArticleUseCase,
    private val getArticleMomentUseCase: GetArticleMomentUseCase,
    private val incrementHistoryReadCountUseCase: IncrementHistoryReadCountUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    internal val mapper: ArticleViewDataMapper,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    internal val prependHomeToUrlUseCase: PrependHomeToUrlUseCase,
    private val getSubscriptionStateUseCase: GetSubscriptionStateUseCase,
    private val setPushCategoryEnabledUseCase: SetPushCategoryEnabledUseCase,
    private val toolbarDelegate: ToolbarDelegate,
    internal val showAuthorSubscriptionCoachMarkUseCase: ShowAuthorSubscriptionCoachMarkUseCase,
    private val setAuthorSubscriptionCoachmarkShownUseCase: SetAuthorSubscriptionCoachmarkShownUseCase,
    articleTrackingDelegate: ArticleTrackingDelegateImpl,
    liveBlogMomentsDelegate: LiveBlogMomentsDelegate,
    payWallDelegate: PayWallContentDelegate,
    regenerateAdvertisementPageViewIdUseCase: GenerateAdvertisementPageViewIdUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    PayWallContentDelegate by payWallDelegate,
    ToolbarDelegate by toolbarDelegate,
    LiveBlogMomentsDelegate by liveBlogMomentsDelegate,
    ArticleTrackingDelegate by articleTrackingDelegate {

    private val articleId: String
    private val classicPaperId: String?
    private val source: ArticleSource
    private val momentId: String?

    internal val _viewState = MutableStateFlow<ArticleViewState>(ArticleViewState.Loading)
    val viewState = _viewState.asStateFlow()

    internal val _payWalls = MutableStateFlow(listOf<PayWall>())

    private val _authorSubscriptionFeedbackViewState =
        mutableSingleLiveEventFlow<AuthorSubscriptionFeedbackViewState>()
    val authorSubscriptionFeedbackViewState = _authorSubscriptionFeedbackViewState.asFlow()

    internal val _imageGalleryViewState =
        MutableStateFlow<ImageGalleryViewState>(ImageGalleryViewState.Hidden)
    internal val imageGalleryViewState = _imageGalleryViewState.asStateFlow()

    internal val _bottomInfoViewState =
        MutableStateFlow<BottomInfoViewState>(BottomInfoViewState.Hidden)
    internal val bottomInfoViewState = _bottomInfoViewState.asStateFlow()

    internal val _navigateEvent: MutableSingleLiveEventFlow<ArticleNavigateEvent> =
        mutableSingleLiveEventFlow()
    val navigateEvent = _navigateEvent.asFlow()

    internal var scrollBehavior: ArticleScrollBehavior = ArticleScrollBehavior.None

    fun onToolbarInteraction(action: ToolbarViewData.ToolbarAction) {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "onToolbarActionClicked: $action", null, TolbaakenLogLevel.Debug)
        }
        // Toolbar actions are ignored until the article has loaded successfully. An Error result
        // or a pending load does nothing.
        launch {
            articleResult.value?.let { result ->
                if (result is ResultOf.Success) {
                    onToolbarInteraction(action, result.value.toToolbarModel())
                }
            }
        }
    }

    internal fun onLiveBlogMomentShareClick(viewData: LiveBlogViewData.LiveBlogMomentShareButtonViewData) {
        val currentArticle = getCurrentArticle()
        val event = viewData.toShareEvent(currentArticle?.url)
        // An Unavailable share is only logged. Other ShareEvent types are dropped without emitting
        // anything.
        if (event == ShareEvent.Unavailable) {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "Live Blog moment share clicked but no share event available",
                    null,
                    TolbaakenLogLevel.Warn
                )
            }
        } else if (event is ShareEvent.ViewData) {
            _navigateEvent.emit(ArticleNavigateEvent.Share(event))
        }
    }

    internal fun getCurrentArticle(): Article? {
        return articleResult.value?.let { getSuccessValueOrNull(it) }
    }

    fun isLoggedIn(): Boolean {
        return isLoggedInUseCase()
    }

    /**
     * Null means no result is available yet, or a reload is in progress. Success means an article
     * was loaded, and Error means loading failed. getArticle resets this to null before each
     * fetch, so readers such as getCurrentArticle see no article during a reload.
     */
    private val articleResult = MutableStateFlow<ResultOf<Article, DomainError>?>(null)

    /**
     * The declaration order matters here: articleResult is declared above this block, so it is
     * already initialised when the launched flows below read it. Moving this init block above a
     * property it uses would leave that property unset while init runs.
     */
    init {
        articleId =
            savedStateHandle["ARTICLE_ID_EXTRA"] ?: throw IllegalStateException("Required article id not found")

        classicPaperId = savedStateHandle["CLASSIC_PAPER_ID_EXTRA"]

        source = savedStateHandle["ARTICLE_SOURCE_EXTRA"]
            ?: throw IllegalStateException("Required article source not found")

        momentId = savedStateHandle["MOMENT_ID_EXTRA"]

        // A fresh advertisement page view id is generated each time this ViewModel is created.
        regenerateAdvertisementPageViewIdUseCase(PageViewType.Article)

        observeUserLoginState()

        initializeToolbar()

        initializeArticle()

        verifyPayWallState()
    }

    /**
     * On every login state change, the current article is re-mapped so that login-dependent parts,
     * such as the coachmark, update. If no article has loaded yet, the emission is ignored.
     */
    private fun observeUserLoginState() = launch {
        observeLoggedInStateChangeUseCase().collect {
            onArticleReceived(
                getCurrentArticle() ?: return@collect
            )
        }
    }

    private fun initializeToolbar() = launch {
        toolbarDelegate.updateToolbar(ToolbarState.DefaultToolbar)
        if (shouldShowBookmarkOnboarding()) showBookmarkOnboarding()
    }

    /**
     * Error results become an Error view state. Any exception thrown while mapping a Success falls
     * back to the generic error, and it also ends this collection, so later results are no longer
     * observed.
     */
    private fun initializeArticle() {
        articleResult
            .filterNotNull()
            .onEach {
                when (it) {
                    is ResultOf.Success -> onArticleReceived(it.value)
                    is ResultOf.Error -> {
                        _viewState.emit(ArticleViewState.Error(it.error.toViewData()))
                    }
                }
            }.catch { throwable ->
                _viewState.emit(ArticleViewState.Error(GeneralDomainError.Other.toViewData()))
            }
            .flowOn(Coroutines.IO)
            .launchIn(viewModelScope)
    }

    /**
     * The subscription state is a flow, so every new emission re-maps the article and re-renders
     * it.
     */
    private suspend fun onArticleReceived(article: Article) {
        getSubscriptionStateUseCase(article.header.authorByline?.subscriptionId)
            .collect(ArticleReceivedCollector(this, article))
    }

    /**
     * The read count is incremented every time the article is re-rendered, not only on the first
     * load.
     */
    internal suspend fun onArticleUpdated(article: Article) {
        onArticleUpdated(article, viewModelScope)
        toolbarDelegate.updateToolbar(article.toToolbarModel())
        incrementHistoryReadCountUseCase(article.toReadHistory().key)
        onArticleLoaded(article, source)
    }

    /**
     * The state is reset before the pay wall check, so a retry starts from Loading with no pay
     * walls kept from the previous attempt.
     */
    internal fun verifyPayWallState() {
        setInitialState()

        launch {
            when (val state = getArticlePayWallState(articleId)) {
                is PayWallState.Available -> processPaywalls(state.payWalls, ::getArticle)
                PayWallState.None -> getArticle()
            }
        }
    }

    // A blocking pay wall replaces the article; otherwise the pay walls are kept and loading continues.
    private suspend fun processPaywalls(
        payWalls: List<PayWall>,
        onNonRestrictivePayWall: KSuspendFunction0<Unit>
    ) {
        // One blocking pay wall is enough to hide the whole article. Non-blocking pay walls are
        // stored and shown alongside the content.
        val shouldBlockContent = payWalls.any { payWall -> payWall.isBlockingScrolls }
        if (shouldBlockContent) {
            // The article is never fetched in this branch, so articleResult stays null and toolbar
            // actions that need the article do nothing.
            _viewState.emit(ArticleViewState.BlockedContent(payWalls))
            setToolbarState(ToolbarViewState.PayWall)
        } else {
            _payWalls.value = payWalls
            onNonRestrictivePayWall()
        }
    }

    private fun setInitialState() {
        _payWalls.value = emptyList()
        _viewState.value = ArticleViewState.Loading
    }

    /**
     * When a moment id is present, the moment variant is loaded and the view is told to scroll to
     * the first live blog moment. An empty moment id is treated the same as no moment id.
     */
    internal suspend fun getArticle() {
        _viewState.emit(ArticleViewState.Loading)
        articleResult.emit(null)
        val result: ResultOf<Article, DomainError> = if (momentId.isNullOrEmpty()) {
            getArticleUseCase(shortId = articleId, classicPaperId = classicPaperId, source = source)
        } else {
            // This is a one-shot flag. consumeScrollBehavior reads it and resets it to None, so
            // the scroll happens only once per load.
            scrollBehavior = ArticleScrollBehavior.ScrollToFirstLiveBlogMoment
            getArticleMomentUseCase(
                shortId = articleId,
                source = source,
                momentId = momentId
            )
        }
        articleResult.emit(result)
    }

    internal fun onInteraction(interaction: ArticleInteraction) {
        launch { handleInteraction(interaction) }
    }

    /**
     * The consent form is requested again on every login state change for as long as the returned
     * Job is active. The caller must cancel it to stop holding the Activity.
     */
    fun refreshConsentOnAuthChanges(activity: Activity): Job =
        launch {
            observeLoggedInStateChangeUseCase().collect(RefreshConsentCollector(this@ArticleViewModel, activity))
        }

    fun onAuthorSubscriptionFeedbackShown() {
        _authorSubscriptionFeedbackViewState.emit(AuthorSubscriptionFeedbackViewState.None)
    }

    /**
     * The flag is saved before re-mapping, so the new mapping no longer adds the coachmark.
     */
    internal fun onAuthorSubscriptionCoachmarkDismissed() {
        launch {
            setAuthorSubscriptionCoachmarkShownUseCase()
            getCurrentArticle()?.let { onArticleReceived(it) }
        }
    }

    /**
     * Pushing a success here re-runs the whole onArticleReceived pipeline, including the
     * subscription state and the read history update.
     */
    internal suspend fun onArticleUpdate(article: Article) {
        articleResult.emit(
            success(article)
        )
    }

    /**
     * This returns the pending behaviour and clears it. For example, a first call after loading a
     * moment returns ScrollToFirstLiveBlogMoment, and a second call returns None.
     */
    internal fun consumeScrollBehavior(): ArticleScrollBehavior {
        val currentBehavior = scrollBehavior
        scrollBehavior = ArticleScrollBehavior.None
        return currentBehavior
    }

    internal fun onCloseLiveBlogMomentClick() = _navigateEvent.emit(
        ArticleNavigateEvent.OpenArticle(
            id = articleId
        )
    )

    internal fun onLiveBlogHighlightClick(momentId: String) = _navigateEvent.emit(
        ArticleNavigateEvent.OpenArticle(
            id = articleId,
            momentId = momentId
        )
    )

    /**
     * The feedback toast is emitted before the change is saved. For the None state, nothing is
     * toggled.
     */
    internal fun onPushSubscriptionClick(subscriptionState: HeaderAuthorSubscriptionState, authorName: String) {
        when (subscriptionState) {
            is HeaderAuthorSubscriptionState.Subscribed -> {
                _authorSubscriptionFeedbackViewState.emit(onUnsubscribeState)
                onPushSubscriptionChange(subscriptionState.id, authorName, false)
            }
            is HeaderAuthorSubscriptionState.NotSubscribed -> {
                _authorSubscriptionFeedbackViewState.emit(onSubscribeState)
                onPushSubscriptionChange(subscriptionState.id, authorName, true)
            }
            is HeaderAuthorSubscriptionState.None -> Unit
        }
    }

    private fun onPushSubscriptionChange(id: String, title: String, shouldSetSubscribed: Boolean) {
        // Any subscription change also marks the coachmark as shown and re-renders the article, so
        // the hint goes away.
        onAuthorSubscriptionCoachmarkDismissed()
        launch {
            // The location is always Settings here.
            setPushCategoryEnabledUseCase(
                location = PushSettingsLocation.Settings,
                categoryId = id,
                enabled = shouldSetSubscribed
            )
            trackPushSubscriptionChanged(
                isSubscribed = shouldSetSubscribed,
                subscriptionTitle = title,
                subscriptionId = id
            )
        }
    }
}
