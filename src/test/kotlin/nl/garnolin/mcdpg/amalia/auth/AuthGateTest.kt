/*
 * Runs the SDK's auth gate activity under Robolectric, with a provider built from the app's
 * paywall use case and router. startSdk must run before openGate. It closes any earlier Koin
 * application, starts the SDK's Koin context and loads the module registry, the SDK settings and
 * the auth core module; @After closes that application again. The fakes write into shared fields:
 * payWallAsks holds each paywall lookup and navigated holds each router call, while payWall sets
 * what the repository answers. openGate builds the gate with an action queue that starts the
 * player intent. Tests read the outcome from isFinishing, the next started activity, the
 * navigation log and the latest toast.
 */
package nl.garnolin.mcdpg.amalia.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinApplicationProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.pellatix.edition.entertainment.AmaliaAuthProvider
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.model.PayWallContentType
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.model.PayWallType
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.logger.EmptyLogger
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The media SDK's auth gate for paid media, with the app's auth provider as AmaliaConfiguration hands it over: the
 * provider asks the app's paywall use case (its paywall service faked at the repository) and opens the paywall on
 * the gate through the app's router.
 */
@RunWith(RobolectricTestRunner::class)
class AuthGateTest {
    /**
     * The Robolectric application context, used both to start Koin and to build the player and
     * gate intents.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Sets what the fake paywall repository returns. It stays None in the test where the player
     * starts, and the locked test sets it to Available.
     */
    private var payWall: PayWallState? = PayWallState.None
    /**
     * getPayWalls appends every configuration it is asked for here, so a test can count the
     * lookups.
     */
    private val payWallAsks = mutableListOf<PayWallConfiguration>()
    private val navigated = mutableListOf<Router.Destination>()
    /**
     * openGate sets this before the gate's lifecycle runs, so the provider's lambda can hand the
     * router the gate activity that is live at that moment.
     */
    private var gate: Activity? = null

    /**
     * The answer is read from payWall at call time, and `also` records the configuration without
     * changing that answer.
     */
    private val payWalls = object : PayWallRepository {
        override suspend fun getPayWalls(config: PayWallConfiguration, userId: String, typeFilter: List<PayWallType>) =
            payWall.also { payWallAsks += config }
    }
    /**
     * The user id is always "user-1" and both tokens are null.
     */
    private val auth = object : AuthRepository {
        override suspend fun getAccessToken(): String? = null
        override suspend fun getUserInfoToken(): String? = null
        override fun getUserId() = "user-1"
        override fun getUserEmailAddress() = ""
    }
    /**
     * Destinations are recorded instead of navigated to, so the tests can compare the list.
     */
    private val router = object : Router {
        override fun navigateTo(activity: Activity, destination: Router.Destination) {
            navigated += destination
        }
    }
    /**
     * The lambda reads gate each time it is called, not when the provider is built, so it sees the
     * gate from the latest openGate.
     */
    private val appAuthProvider = AmaliaAuthProvider(GetPayWallStateUseCase(payWalls, auth), router) { gate }

    // The player that waits behind the gate.
    private val player = Intent(context, Activity::class.java)

    /**
     * startSdk registers the modules in the registry, replacing any already there, and gives the
     * auth core the provider that the test passes in.
     */
    private fun startSdk(authProvider: MCDPGAuthProvider) {
        val authCore = AmaliaAuthCoreModule(authProvider)
        // The legacy player engine gives the SDK its Monitor, as in the app.
        val modules = listOf(
            AmaliaUtilKotlinModule, AmaliaUtilPlatformModule, AmaliaAssetsModule, AmaliaMonitoringModule { null }, AmaliaPlayerLegacyEngineModule, authCore,
        )
        val registry = AmaliaModuleRegistry()
        modules.forEach(registry::registerReplace)
        // If Koin was left running, it is closed first so each test starts from an empty context;
        // with none running, get() is null and nothing happens.
        AmaliaKoinApplicationProvider.get()?.close()
        // start comes before load. The loaded list contains the registry, SDK settings for "brand"
        // and the auth core module under its qualifier, followed by every module's own Koin
        // modules.
        AmaliaKoinContext.instance.run {
            start(context, EmptyLogger())
            load(
                listOf(
                    module {
                        single { registry }
                        factory { AmaliaSdkSettings.Builder("brand").build() }
                        // As AmaliaSdk.install registers each module under its qualifier.
                        single<AmaliaModule>(AmaliaKoinModuleQualifiers.getQualifier(AmaliaAuthCoreModule::class)) { authCore }
                    },
                ) + modules.flatMap { it.provideKoinModules() },
            )
        }
    }

    @After
    fun stop() = AmaliaKoinApplicationProvider.require().close()

    /**
     * The queue holds one action, which starts the player intent. The main looper is drained after
     * setup so work the gate posts there finishes before the assertions run.
     */
    private fun openGate(content: MCDPGAuthContent): Activity {
        val queue = AmaliaAuthActionQueue(listOf(AmaliaAuthAction.StartIntent(AmaliaAuthAction.StartIntent.Type.Activity, player)))
        val controller = Robolectric.buildActivity(AmaliaAuthGateActivity::class.java, AmaliaAuthGateActivity.newIntent(context, content, queue))
        // gate is assigned before setup(), which drives the activity's lifecycle. Doing it after
        // setup would leave the router's activity lambda returning an older gate or null.
        gate = controller.get()
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    @Test
    fun aLockedPodcastOpensThePaywallOnTheGateAndStartsNothingAndIsAskedAgainNextTime() {
        startSdk(appAuthProvider)
        payWall = PayWallState.Available(emptyList())

        // With a paywall available, the gate is expected to navigate to the podcast's paywall,
        // finish and start no activity.
        val first = openGate(MCDPGAudioAuthContent.Podcast("p1"))

        assertEquals(listOf<Router.Destination>(Router.Destination.PayWall(PayWallContentType.Podcast("p1"))), navigated)
        assertTrue(first.isFinishing)
        assertNull(shadowOf(first).nextStartedActivity)
        // A refusal is not remembered: the next gate for the podcast asks the paywall again.
        openGate(MCDPGAudioAuthContent.Podcast("p1"))
        // Two identical Podcast("p1") lookups show that the second gate asked the paywall again.
        assertEquals(List(2) { PayWallConfiguration.Podcast("p1") }, payWallAsks)
    }

    @Test
    fun aFreePodcastStartsThePlayerAndItsNextGateSkipsTheCheck() {
        startSdk(appAuthProvider)

        val first = openGate(MCDPGAudioAuthContent.Podcast("p1"))

        // With no paywall, the gate starts the player intent it was queued with and then finishes.
        assertEquals(player, shadowOf(first).nextStartedActivity)
        assertTrue(first.isFinishing)
        val second = openGate(MCDPGAudioAuthContent.Podcast("p1"))
        assertEquals(player, shadowOf(second).nextStartedActivity)
        // Only one lookup was made although two gates opened, so the second gate skipped the
        // check. An allowed podcast is remembered; a locked one, as the test above shows, is not.
        assertEquals(listOf(PayWallConfiguration.Podcast("p1")), payWallAsks)
        assertEquals(emptyList<Router.Destination>(), navigated)
    }

    @Test
    fun aFailedCheckShowsTheGenericErrorAndStartsNothing() {
        // This provider throws if its check is called, and its request returns a Failure. Either
        // way the gate is expected to finish, start nothing and show the generic error toast.
        startSdk(
            object : MCDPGAuthProvider {
                override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent) = error("not asked")
                override suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent) =
                    MCDPGAuthProviderResponse.Failure(IllegalStateException("offline"))
            },
        )

        val shown = openGate(MCDPGAudioAuthContent.Podcast("p1"))

        assertTrue(shown.isFinishing)
        assertNull(shadowOf(shown).nextStartedActivity)
        // The expected text is read from the SDK's own StringProvider, so the test does not fix
        // the wording.
        val generic = AmaliaKoinContext.instance.get<StringProvider>().getString(StringKey.Common.Error.Generic)
        assertEquals(generic, ShadowToast.getTextOfLatestToast())
    }
}
