package nl.pellatix.edition.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.podcast.data.mcid.MCDPGMcIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.mcid.MCDPGMcIdResult
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.domain.myenvironment.MyEnvironmentRepository
import nl.pellatix.edition.R
import nl.pellatix.edition.article.presentation.ArticleActivity
import nl.pellatix.edition.component.web.WebContentIntegration
import nl.pellatix.edition.entertainment.deeplink.GameHelper
import nl.pellatix.edition.entertainment.extensions.toMCDPGGameOverlayId
import nl.pellatix.edition.entertainment.ui.GameDetailsActivity
import nl.pellatix.edition.feature.classic.paper.ClassicPaperActivity
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.ClassicEdition
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.GameOverlay
import nl.pellatix.edition.navigation.model.PayWallContentType
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.pushSettingsLocation
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository
import nl.pellatix.edition.temptation.presentation.PayWallActivity
import nl.pellatix.edition.ui.cnv.CnvActivity
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.edition.ui.menu.SettingsActivity
import nl.pellatix.edition.ui.menu.feedback.FeedbackActivity
import nl.pellatix.edition.ui.menu.feedback.FeedbackToolbarContent
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import nl.pellatix.edition.ui.pushsettings.PushSettingsActivity
import nl.pellatix.network.httpnetwork.ApiHostResolver
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RouterImpl @Inject constructor(
    private val apiHostResolver: ApiHostResolver,
    private val deeplinkDestinationConverter: DeeplinkDestinationConverter,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val myEnvironmentRepo: MyEnvironmentRepository,
    private val payWallRepository: PayWallRepository,
    private val trackingManager: TrackingManager,
    private val webContentIntegration: WebContentIntegration,
    private val configProvider: ConfigProvider,
    private val isLoggedInUseCase: IsLoggedInUseCase,
) : Router {

    /**
     * Clears the last screen view event before the web screen opens. Redirects raised inside that
     * screen come back through redirectToDeeplink.
     */
    private fun navigateToUrl(
        activity: Activity,
        url: String,
        title: String? = null,
    ) {
        trackingManager.screenView.cleanLastScreenViewEvent()
        Tolbaaken.debug { "navigateToUrl: $url" }
        webContentIntegration.startActivity(
            activity = activity,
            url = url,
            toolbarTitle = title,
        ) { redirectUrl ->
            redirectToDeeplink(activity, redirectUrl)
        }
    }

    /**
     * Handles a url met while loading web content and returns whether the web view should drop its
     * own load of it (true = handled here). Undefined links, PushSettings and Login2 go to the
     * external browser when their host is whitelisted; Edition, NetBinnen and Search are left to
     * the web view; everything else is routed natively.
     */
    private fun redirectToDeeplink(activity: Activity, url: String, restrictToWhitelistedDomains: Boolean = true): Boolean {
        var shouldOverrideUrlLoading = true

        deeplinkDestinationConverter.toDeeplink(url.toUri())
            .let { deeplink ->
                when {
                    deeplink is Deeplink.Undefined ||
                        deeplink == Deeplink.StaticDeeplink.PushSettings ||
                        deeplink == Deeplink.StaticDeeplink.Login2
                    -> {
                        // Read only on this branch, because only Login2 needs the login state.
                        val isLoggedIn = isLoggedInUseCase.invoke()

                        // A Login2 link while already logged in is swallowed: returning true stops
                        // the web view from loading it, and nothing is opened.
                        if (deeplink is Deeplink.StaticDeeplink.Login2 && isLoggedIn) {
                            Tolbaaken.debug { "Double login with Deeplink.StaticDeeplink.Login2 on url: $url, isLoggedIn: $isLoggedIn" }
                            return true
                        }

                        // An unparseable url is not restricted by the whitelist
                        shouldOverrideUrlLoading = !restrictToWhitelistedDomains ||
                            url.toHttpUrlOrNull()?.let { httpUrl ->
                                apiHostResolver.whitelistedWebDomains().any { it == httpUrl.host }
                            } ?: true
                        // When the override flag is false, the url stays in the web view instead
                        // of opening externally.
                        Tolbaaken.debug { "WV: Redirect.shouldInterceptRequest:$shouldOverrideUrlLoading $url" }
                        if (shouldOverrideUrlLoading) {
                            Tolbaaken.debug { "WV: Redirecting to browser: $url" }
                            webContentIntegration.runBrowser(activity, url, false)
                        }
                    }

                    // These deeplinks return true without opening anything, so the web view does
                    // not load them either.
                    deeplink is Deeplink.Edition ||
                        deeplink == Deeplink.NetBinnen ||
                        deeplink == Deeplink.Search -> Unit

                    else -> {
                        // A null destination or a plain Url destination returns false, which
                        // leaves loading to the web view. Returning true here would drop the page.
                        when (val destination = deeplinkDestinationConverter.toDestination(deeplink)) {
                            null, is Router.Destination.Url -> shouldOverrideUrlLoading = false

                            is Router.Destination.Login -> {
                                val loginStarted = navigateToLogin(
                                    activity = activity,
                                    onboardingFlow = false,
                                    isLoggedIn = destination.isLoggedIn(),
                                    redirectUrl = url,
                                    loginMedium = LoginMedium.OTHER,
                                )
                                // Login only counts as handled when a login screen was actually
                                // started. If the user is already logged in, false lets the web
                                // view go on to the url.
                                shouldOverrideUrlLoading = loginStarted
                            }

                            else -> navigateTo(activity, destination)
                        }
                    }
                }
            }

        return shouldOverrideUrlLoading
    }

    /**
     * A deeplink that resolves to a Url opens in the in-app web content screen. Any other
     * destination goes through the redirect rules above, and their return value is ignored here.
     */
    private fun navigateToDeeplink(activity: Activity, url: String, restrictToWhitelistedDomains: Boolean) {
        val destination = deeplinkDestinationConverter.toDestination(url.toUri())
        if (destination is Router.Destination.Url) {
            navigateToUrl(activity, url)
        } else {
            redirectToDeeplink(activity, url, restrictToWhitelistedDomains)
        }
    }

    override fun navigateTo(activity: Activity, destination: Router.Destination) {
        when (destination) {
            is Router.Destination.Article -> {
                navigateToArticle(activity, destination.articleId, destination.classicPaperId, destination.source, destination.momentId)
            }

            is Router.Destination.Dossier -> navigateToDossier(activity, destination.dossierUrl)

            is Router.Destination.MyEnvironment -> navigateToMyEnvironment(activity, destination.title)

            is Router.Destination.Url -> navigateToUrl(activity, destination.url, destination.title)
            is Router.Destination.Browser -> navigateToBrowser(activity, destination.url)

            Router.Destination.Settings -> navigateToSettings(activity)

            is Router.Destination.Feedback -> navigateToFeedback(activity, destination.formId, destination.title)

            Router.Destination.UpdateApp -> navigateToUpdateApp(activity)

            is Router.Destination.Share -> navigateToShare(activity, destination.shareViewData)

            Router.Destination.Back -> navigateBack(activity)

            is Router.Destination.Deeplink -> navigateToDeeplink(activity, destination.url, destination.restrictToWhitelistedDomains)

            is Router.Destination.Login -> navigateToLogin(
                activity,
                destination.onboardingFlow,
                destination.isLoggedIn(),
                loginMedium = destination.loginMedium,
            )

            is Router.Destination.PushSettings -> navigateToPush(activity)

            is Router.Destination.Game ->
                navigateToGameOverlay(activity, destination.gameOverlay, destination.params)

            is Router.Destination.PayWall -> navigateToPayWall(activity, destination.contentType)

            is Router.Destination.ClassicNewspaper -> navigateToClassicNewspaper(activity, destination.classicEdition)

            is Router.Destination.Home -> navigateToMainActivity(activity)

            is Router.Destination.Podcast -> navigateToPodcast(activity, destination.podcastId)
        }
    }

    private fun navigateToMainActivity(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }

    private fun navigateBack(activity: Activity) {
        // Only an AppCompatActivity has a support fragment back stack. For any other activity,
        // Back does nothing.
        if (activity is AppCompatActivity) {
            activity.supportFragmentManager.popBackStack()
        }
    }

    private fun navigateToShare(activity: Activity, shareViewData: ShareEvent.ViewData) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, shareViewData.shareTitle(activity.resources))
            putExtra(Intent.EXTRA_TEXT, shareViewData.shareMessage(activity.resources))
        }
        // The subject and the chooser title are built from the same shareTitle call, so both show
        // the same text.
        val intent = Intent.createChooser(sendIntent, shareViewData.shareTitle(activity.resources))
        activity.startActivity(intent)
    }

    private fun navigateToLogin(
        activity: Activity,
        onboardingFlow: Boolean,
        isLoggedIn: Boolean,
        redirectUrl: String? = null,
        loginMedium: LoginMedium,
    ): Boolean = if (isLoggedIn.not()) {
        activity.startActivity(OnboardingLoginInformationActivity.createIntent(activity, onboardingFlow, redirectUrl, loginMedium))
        true
    } else {
        false
    }

    private fun navigateToArticle(
        activity: Activity,
        articleId: String,
        classicPaperId: String?,
        source: ArticleSource,
        momentId: String?,
    ) {
        activity.startActivity(ArticleActivity.createIntent(activity, articleId, classicPaperId, source, momentId))
    }

    private fun navigateToSettings(activity: Activity) {
        SettingsActivity.openMenu(activity)
    }

    private fun navigateToFeedback(activity: Activity, formId: String?, title: String?) {
        FeedbackActivity.openFeedbackForm(
            activity = activity,
            toolbarContent = title?.let { FeedbackToolbarContent.Title(it) } ?: FeedbackToolbarContent.Logo,
            formId = formId,
        )
    }

    private fun navigateToPush(activity: Activity) {
        activity.startActivity(
            Intent(activity, PushSettingsActivity::class.java).apply {
                pushSettingsLocation = PushSettingsLocation.Deeplink
            },
        )
    }

    /**
     * The store url is the prefix from resources followed by this fixed package name, not the
     * running app's own package.
     */
    private fun navigateToUpdateApp(activity: Activity) {
        val urlUpdate = StringBuilder()
        urlUpdate.append(activity.applicationContext.getString(R.string.app_update_url_prefix))
        urlUpdate.append("be.pellatix.android.news.mobiletr")

        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(urlUpdate.toString()),
        ).apply {
            // CLEAR_TOP with NEW_TASK brings an already open store task to the front instead of
            // stacking another copy.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        activity.startActivity(intent)
    }

    private fun navigateToDossier(activity: Activity, dossierUrl: String) {
        navigateToUrl(activity, dossierUrl)
    }

    private fun navigateToBrowser(activity: Activity, url: String) {
        // Passes true where the whitelist redirect passes false. The difference is up to
        // WebContentIntegration.runBrowser.
        webContentIntegration.runBrowser(activity, url, true)
    }

    /**
     * The newer game types (GameDetails and GamePublication) are checked first and open
     * GameDetailsActivity. The legacy types (LegacyGame and LegacyGenre) use the v1 overlay. Any
     * other overlay, or a null one, opens nothing.
     */
    private fun navigateToGameOverlay(activity: Activity, overlay: GameOverlay?, params: Map<String, String>) {
        if (overlay == null) return

        val legacyGameId = when (overlay) {
            is GameOverlay.LegacyGame -> {
                overlay.id
            }
            is GameOverlay.LegacyGenre -> {
                overlay.id
            }
            else -> null
        }

        val gameId = when (overlay) {
            is GameOverlay.GameDetails -> overlay.gameId
            is GameOverlay.GamePublication -> overlay.gameId
            else -> null
        }

        if (gameId != null) {
            navigateToGameOverlayV2(activity, gameId, overlay, params)
        } else if (legacyGameId != null) {
            navigateToGameOverlayV1(activity, legacyGameId, overlay, params)
        }
    }

    private fun navigateToGameOverlayV1(activity: Activity, id: String, overlay: GameOverlay, params: Map<String, String>) {
        // The scope is not tied to the activity's lifecycle, so the paywall check can finish, and
        // start an activity, after the user has left the screen.
        CoroutineScope(Dispatchers.Main).launch {
            val gameOverlayId = overlay.toMCDPGGameOverlayId()

            // An available paywall takes the place of the game. Otherwise the overlay opens only
            // if the overlay maps to an MCDPGGameOverlayId; if it does not, nothing happens.
            when (payWallRepository.getPayWalls(PayWallConfiguration.GameV1(id), getUserIdUseCase())) {
                is PayWallState.Available -> navigateToPayWall(activity, PayWallContentType.GameV1(id))
                else -> gameOverlayId?.let { gameOverlayId ->
                    getGameIntent(activity, gameOverlayId, params)
                        .also(activity::startActivity)
                }
            }
        }
    }

    private fun navigateToGameOverlayV2(activity: Activity, id: String, overlay: GameOverlay, params: Map<String, String>) {
        var publicationId: String? = null
        // Only GamePublication carries a publication id. GameDetails passes null.
        if (overlay is GameOverlay.GamePublication) {
            publicationId = overlay.publicationId
        }

        // Wrapped in a HashMap, presumably so the params can be passed to the intent as a
        // serializable map.
        GameDetailsActivity.createIntent(activity, id, publicationId, HashMap(params))
            .also(activity::startActivity)
    }

    private fun getGameIntent(context: Context, gameOverlayId: MCDPGGameOverlayId, params: Map<String, String>) = GameHelper.createGameOverlayIntent(
        context = context,
        gameOverlayId = gameOverlayId,
        params = params,
        userId = getUserIdUseCase(),
    )

    private fun navigateToPayWall(
        activity: Activity,
        payWallContentType: PayWallContentType,
    ) {
        activity.startActivity(PayWallActivity.createIntent(activity, payWallContentType))
    }

    /**
     * The paywall check needs the mc id. If that lookup fails, the podcast opens with no paywall
     * check. An available paywall is keyed by the podcast id, not by the mc id.
     */
    private fun navigateToPodcast(activity: Activity, podcastId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            when (val mcId = MCDPGMcIdProvider.instance.getMcId(podcastId)) {
                is MCDPGMcIdResult.Failure -> null
                is MCDPGMcIdResult.Success -> mcId.id
            }?.let { mcId ->
                payWallRepository.getPayWalls(PayWallConfiguration.Podcast(mcId), getUserIdUseCase()).let {
                    when (it) {
                        is PayWallState.Available -> navigateToPayWall(activity, PayWallContentType.Podcast(podcastId))
                        else -> activity.startActivity(getPodcastIntent(podcastId))
                    }
                }
            } ?: run {
                activity.startActivity(getPodcastIntent(podcastId))
            }
        }
    }

    /**
     * Opens the podcast without starting playback.
     */
    private fun getPodcastIntent(podcastId: String) = MCDPGAudioIntentFactory.create().createPodcastIntent(
        podcastId = podcastId,
        autoPlay = false,
        playbackMode = MCDPGAudioPlayerPlaybackMode.default,
    )

    private fun navigateToMyEnvironment(activity: Activity, title: String) {
        // Fetching the url is a suspend call, so the web screen opens only once it returns. The
        // scope is not tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            navigateToUrl(activity, myEnvironmentRepo.fetchMyEnvironmentExternalUrl().toString(), title)
        }
    }

    private fun navigateToClassicNewspaper(activity: Activity, edition: ClassicEdition) {
        // The feature flag chooses the viewer. The new viewer needs only the date, while
        // CnvActivity also takes the name, date and url, with the classic newspaper date used as
        // its cache key.
        val intent = if (configProvider.useNewPdfViewerActivity.enabled) {
            ClassicPaperActivity.createIntent(activity, edition.issueDate)
        } else {
            CnvActivity.createIntent(
                context = activity,
                editionName = edition.editionName,
                editionDate = edition.editionDate,
                cnvUrl = edition.pdfUrl,
                cnvDate = edition.issueDate,
            )
        }

        activity.startActivity(intent)
    }
}
