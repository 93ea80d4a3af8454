package nl.pellatix.edition.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.common.GoogleApiAvailability
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.databinding.ActivityLiveContainerBinding
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.utils.LorroviaUtils
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.clearBackStackToLevel
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.EditionNavigationArgs
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.OnActivityResultHandler
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.compose.MainScreen
import nl.pellatix.edition.ui.compose.navigation.NavigationGraph
import nl.pellatix.edition.ui.compose.navigation.getEditionRoute
import nl.pellatix.edition.ui.compose.navigation.getFeedListRoute
import nl.pellatix.edition.ui.compose.navigation.getFeedSectionsRoute
import nl.pellatix.edition.ui.compose.navigation.routeBase
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider
import nl.pellatix.ui.widget.genericviews.GenericViews

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), OnActivityResultHandler {
    private val viewModel: MainViewModel by viewModels()
    private lateinit var binding: ActivityLiveContainerBinding

    @Inject
    lateinit var deeplinkDestinationConverter: DeeplinkDestinationConverter

    @Inject
    internal lateinit var feedSetupDelegateProvider: FeedSetupDelegateProvider

    @Inject
    lateinit var brand: DpgBrand

    @Inject
    lateinit var payWallRouter: PayWallRouter

    @Inject
    lateinit var router: Router


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorroviaUtils.updateFragmentManager(this)
        binding = ActivityLiveContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.composeContainer.setContent {
            AppTheme(
                brand = brand,
                widthSizeClass = rememberWindowSizeClass().widthSizeClass
            ) {
                // The view state is collected with lifecycle awareness, so it only updates while
                // the activity is at least started; each state drives one screen or one side
                // effect.
                when (val state = viewModel.viewState.collectAsStateWithLifecycle().value) {
                    is MainViewState.Home -> {
                        MainScreen()
                    }
                    MainViewState.Loading -> {
                        GenericViews.LoadingState()
                    }
                    // The onboarding intent is launched once each time the state becomes
                    // Onboarding, not on every recomposition. A null intent launches
                    // nothing and leaves the state unchanged.
                    MainViewState.Onboarding -> {
                        LaunchedEffect(Unit) {
                            viewModel.getFirstOnboardingIntent(this@MainActivity)?.let {
                                resultLauncher.launch(it)
                            }
                        }
                    }
                    is MainViewState.GooglePlayServicesError -> {
                        LaunchedEffect(state.resultCode) {
                            GoogleApiAvailability.getInstance()
                                .showErrorDialogFragment(
                                    this@MainActivity,
                                    state.resultCode,
                                    googlePlayServicesErrorResult
                                ) {
                                    viewModel.validateState(this@MainActivity, intent)
                                }
                        }
                    }

                    is MainViewState.Restart -> {
                        exitAndRelaunch()
                    }
                }
            }
        }
        // This runs after setContent, so the first state is produced once the UI is already
        // collecting.
        viewModel.validateState(this, intent)
    }

    /**
     * A new intent reuses this activity and is validated like the launch intent, so deeplinks and
     * push data delivered later are handled the same way.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.validateState(this, intent)
    }

    @Composable
    private fun MainScreen() {
        val navController = rememberNavController()
        val navBackStackEntry by navController.currentBackStackEntryAsState()

        // These checks run once per MainScreen composition, keyed on Unit, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.checkSsoSession(this@MainActivity)
            viewModel.checkConsentOnLoginStateChange(this@MainActivity)
        }

        MainScreen(
            destination = navBackStackEntry?.destination,
            content = {
                NavigationGraph(
                    feedSetupDelegateProvider = feedSetupDelegateProvider,
                    isNewEditionEnabled = { viewModel.isNewEditionView() },
                    navController = navController,
                    onNavigateToPaywallEvent = ::navigateToPaywallEvent,
                    onNavigationEvent = {
                        onNavigationEvent(
                            navController,
                            it
                        )
                    },
                )
            },
            onBottomBarClick = { _, bottomBarDestination ->
                onNavigationEvent(
                    navController,
                    with(NavigationRoute.Bookmarks) { bottomBarDestination.toNavigationEvent() },
                )
                viewModel.onCoachMarkCloseClick()
            }
        )

        // Deeplinks are only collected while the activity is resumed, so navigation never runs
        // against a paused or stopped UI. Collection restarts each time the activity resumes.
        LaunchedEffect(Unit) {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.deeplinkEvent.collect { event ->
                    handleDeeplink(navController, event.deeplink)
                }
            }
        }
    }

    /**
     * Deeplinks that match no branch here are ignored without logging.
     */
    private fun handleDeeplink(navController: NavHostController, deeplink: Deeplink) {
        if (deeplink is Deeplink.Edition) {
            onNavigationEvent(
                navController,
                NavigationEvent.Edition(deeplink.navigationArgs),
            )
        } else if (deeplink == Deeplink.NetBinnen) {
            onNavigationEvent(
                navController,
                NavigationEvent.JustIn,
            )
        } else if (deeplink == Deeplink.StaticDeeplink.Home) {
            onNavigationEvent(
                navController,
                NavigationEvent.Today,
            )
        } else if (deeplink is Deeplink.Undefined) {
            // Unrecognised deeplinks are handed to the router as a plain URL.
            router.navigateTo(this@MainActivity, Router.Destination.Url(deeplink.uri.toString()))
        } else if (deeplink is Deeplink.Search) {
            onNavigationEvent(
                navController,
                NavigationEvent.Search,
            )
        } else if (deeplink is Deeplink.ArticleDetail ||
            deeplink is Deeplink.Game ||
            deeplink is Deeplink.Dossier ||
            deeplink is Deeplink.KijkVerder ||
            deeplink is Deeplink.Author ||
            deeplink is Deeplink.AstroOrakel ||
            deeplink is Deeplink.EndOfYearReview ||
            deeplink == Deeplink.StaticDeeplink.Login ||
            deeplink == Deeplink.StaticDeeplink.Login2 ||
            deeplink == Deeplink.StaticDeeplink.PushSettings
        ) {
            // A null destination from the converter means nothing is opened.
            deeplinkDestinationConverter.toDestination(deeplink)?.let {
                router.navigateTo(this@MainActivity, it)
            }
        }
    }

    private fun navigateToEdition(
        navController: NavController,
        route: String,
        navigationArgs: EditionNavigationArgs
    ) {
        // When a subscription page is available, it is shown instead of the edition, and the nav
        // graph is left untouched.
        when (val subscriptionPageId = viewModel.getSubscriptionPageId()) {
            is SubscriptionPageId.Available -> {
                router.navigateTo(
                    this,
                    Router.Destination.Article(subscriptionPageId.id)
                )
            }

            else -> {
                navController.navigate(
                    getEditionRoute(route, navigationArgs),
                ) {
                    clearBackStackToLevel()
                }
            }
        }
    }

    private fun navigateToPaywallEvent(destination: PayWallRouter.Destination) {
        lifecycleScope.launch {
            payWallRouter.navigateTo(this@MainActivity, destination)
        }
    }

    /**
     * An edition deeplink without an id returns null, so the caller treats the URL as an ordinary
     * link.
     */
    private fun getEditionArguments(url: String): EditionNavigationArgs? {
        val deeplink = deeplinkDestinationConverter.toDeeplink(Uri.parse(url))
        return when {
            deeplink is Deeplink.Edition -> {
                if (deeplink.navigationArgs.id != null) {
                    deeplink.navigationArgs
                } else {
                    null
                }
            }

            else -> null
        }
    }

    private fun onNavigationEvent(navController: NavHostController, event: NavigationEvent) {
        when (event) {
            // Back and Close behave the same way: both pop one level off the stack.
            NavigationEvent.Back,
            NavigationEvent.Close,
                -> {
                navController.navigateUp()
            }

            // The error is only logged when a Tolbaaken logger is set.
            NavigationEvent.Unknown -> {
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(
                        logger,
                        null,
                        "Unsupported navigation event: $event",
                        null,
                        TolbaakenLogLevel.Error,
                    )
                }
            }

            NavigationEvent.Bookmarks -> {
                navController.navigate(NavigationRoute.Bookmarks.route)
            }

            NavigationEvent.JustIn -> {
                navController.navigate(NavigationRoute.JustIn.route) {
                    clearBackStackToLevel()
                }
            }

            // Today is the only top-level destination that keeps saved state while the back stack
            // is cleared.
            NavigationEvent.Today -> {
                navController.navigate(
                    NavigationRoute.Today.route
                ) {
                    clearBackStackToLevel(withPreservingState = true)
                }
            }

            NavigationEvent.Specials -> {
                navController.navigate(
                    NavigationRoute.Specials.route
                ) {
                    clearBackStackToLevel()
                }
            }

            NavigationEvent.TvGuide -> {
                navController.navigate(
                    NavigationRoute.TvGuide.route
                ) {
                    clearBackStackToLevel()
                }
            }

            NavigationEvent.Sections -> {
                navController.navigate(
                    NavigationRoute.Sections.route
                ) {
                    clearBackStackToLevel()
                }
            }

            NavigationEvent.Popular -> {
                navController.navigate(
                    NavigationRoute.Popular.route,
                ) {
                    clearBackStackToLevel()
                }
            }

            // This branch is never reached: the earlier JustIn branch matches first, so changes to
            // JustIn handling must go there.
            NavigationEvent.JustIn -> {
                navController.navigate(
                    NavigationRoute.JustIn.route,
                ) {
                    clearBackStackToLevel()
                }
            }

            is NavigationEvent.Edition -> {
                navigateToEdition(
                    navController = navController,
                    route = NavigationRoute.Edition.route,
                    navigationArgs = event.navigationArgs
                )
            }

            NavigationEvent.Search -> {
                // Nested routes are built from the current destination's route base. If there is
                // no current destination, the null base becomes the text "null" in the route.
                navController.navigate(navController.currentDestination.routeBase + "/" + NavigationRoute.Search.route)

            }

            is NavigationEvent.FeedList -> {
                navController.navigate(navController.currentDestination.routeBase + "/" + getFeedListRoute(event))
            }

            is NavigationEvent.FeedSection -> {
                navController.navigate(navController.currentDestination.routeBase + "/" + getFeedSectionsRoute(event))
            }

            is NavigationEvent.Overview -> {
                navController.navigate(
                    navController.currentDestination.routeBase + "/" +
                            NavigationRoute.Overview.route + "/" + event.encodedUrlPath + "/" + event.title
                )
            }

            NavigationEvent.Settings -> {
                router.navigateTo(this, Router.Destination.Settings)
            }

            NavigationEvent.UpdateApp -> {
                router.navigateTo(this, Router.Destination.UpdateApp)
            }

            is NavigationEvent.Login -> {
                router.navigateTo(
                    this,
                    Router.Destination.Login(
                        onboardingFlow = false,
                        isLoggedIn = event.isLoggedIn,
                        loginMedium = event.loginMedium
                    )
                )
            }

            is NavigationEvent.Url -> {
                // A URL that parses as an edition deeplink with an id stays inside the nav graph.
                // Any other URL goes to the router.
                val editionArguments = getEditionArguments(event.url)
                if (editionArguments != null) {
                    onNavigationEvent(
                        navController, NavigationEvent.Edition(
                            editionArguments
                        )
                    )
                } else {
                    router.navigateTo(this, Router.Destination.Url(event.url))
                }
            }

            is NavigationEvent.Deeplink -> {
                router.navigateTo(this, Router.Destination.Deeplink(event.url, false))
            }

            is NavigationEvent.Article -> {
                router.navigateTo(this, Router.Destination.Article(event.id))
            }

            is NavigationEvent.Dossier -> {
                router.navigateTo(this, Router.Destination.Dossier(event.url))
            }

            is NavigationEvent.Game -> {
                router.navigateTo(
                    this,
                    Router.Destination.Game(
                        gameOverlay = event.gameOverlay,
                        params = event.params
                    )
                )
            }

            is NavigationEvent.Podcast -> {
                router.navigateTo(this, Router.Destination.Podcast(event.id))
            }

            is NavigationEvent.ClassicNewspaperEdition -> {
                router.navigateTo(this, Router.Destination.ClassicNewspaper(event.classicEdition))
            }

            is NavigationEvent.PushSettings -> {
                router.navigateTo(this, Router.Destination.PushSettings)
            }
        }
    }

    /**
     * The task is finished before the relaunch intent is started, and the process is then killed
     * with exit code 0, so the new activity starts in a fresh process with no in-memory state
     * carried over.
     */
    private fun exitAndRelaunch() {
        finishAndRemoveTask()
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        exitProcess(0)
    }

    /**
     * Whatever result comes back, the state is validated again using the activity's current
     * intent.
     */
    override val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.validateState(this, intent)
    }

    private val googlePlayServicesErrorResult = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        viewModel.validateState(this, intent)
    }

    companion object {
        /**
         * The extra key must match the key the view model reads the push data from.
         */
        fun createPushIntent(
            context: Context,
            eventData: NotificationDomainModel.PushEventData
        ): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra("push_event_data", eventData)
            }
        }
    }
}
