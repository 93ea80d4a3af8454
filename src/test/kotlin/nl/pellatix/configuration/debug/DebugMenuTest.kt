/*
 * Drives the debug menu's view models against the app's own classes under Robolectric: an
 * environment switch that restarts the app, launch-state resolution, a feature toggle and a
 * storage switch. The tests share interactor, hosts and resolver; hosts is the app's host
 * repository, so an environment switch written into it is read back by the resolver and
 * ContentApiHostResolver. Tests build new DebugViewModel and ConfigProvider instances to show that
 * a value was stored, not just held in memory. The onboarding flag in default shared preferences
 * decides whether a launch goes to onboarding first.
 */
package nl.pellatix.configuration.debug

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.config.core.data.provider.FirebaseRemoteConfigManager
import nl.pellatix.config.core.domain.DebugInteractor
import nl.pellatix.config.core.domain.DebugStorageInteractor
import nl.pellatix.config.core.model.Environment
import nl.pellatix.config.di.ConfigModule
import nl.pellatix.configuration.debug.storage.DebugStorageViewModel
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.domain.onboarding.IsOnboardingShownUseCase
import nl.pellatix.edition.domaindata.legacy.edition.data.coachmark.EditionCoachMarkRepositoryImpl
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.launcher.PlayServicesOnDevice
import nl.pellatix.edition.repositories.push.OnboardingRepositoryImpl
import nl.pellatix.edition.ui.main.LaunchState
import nl.pellatix.edition.ui.main.LaunchStateResolverImpl
import nl.pellatix.edition.util.hostresolver.ContentApiHostResolver
import nl.pellatix.local.preferences.datasource.UserPreferencesDataSourceImpl
import nl.pellatix.network.AdvertisementIdProvider
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.ui.di.DpgBrandModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesOnDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class DebugMenuTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Host repository as NetworkModule provides it; the same instance goes to the interactor, the
     * resolver and every ContentApiHostResolver.
     */
    private val hosts = NetworkModule().providesApiHostRepo(context)
    /**
     * Built from the config, network and brand providers, with NoPushToken and NoUser, so no push
     * token, access token or user id is available.
     */
    private val interactor = DebugInteractor(
        ConfigModule.providePackageManager(context), hosts, NoPushToken, GetUserIdUseCase(NoUser), GetAccessTokenUseCase(NoUser),
        AdvertisementIdProvider(CoroutineScope(Dispatchers.IO), context), DpgBrandModule().providesDpgBrand(), context.packageName,
    )
    // Remote config as ConfigModule provides it, less its defaults file (the defaults map is empty).
    private fun configProvider() = ConfigProvider(
        FirebaseRemoteConfigManager(FirebaseRemoteConfig.getInstance(), ConfigModule.provideBookmarkPreferences(context), false),
    )
    private val onboarding = PreferenceManager.getDefaultSharedPreferences(context)
    private val resolver = LaunchStateResolverImpl(hosts, IsOnboardingShownUseCase(OnboardingRepositoryImpl(onboarding)))
    /**
     * A plain resumed activity to finish and to capture the relaunch intent from.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun switchingToAcceptanceRestartsTheAppOnTheAcceptanceHosts() = runBlocking {
        // commit writes synchronously; without this flag the resolver answers Onboarding before it
        // looks at the restart, as the second test shows.
        onboarding.edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        val debug = DebugViewModel(configProvider(), interactor)
        assertEquals(Environment.Production, debug.currentAppEnvironment.value)

        // Finishes the activity and starts a relaunch intent for Acceptance, as the two checks
        // below read it.
        debug.restartWithNewEnvironment(activity, Environment.Acceptance)

        assertTrue(activity.isFinishing)
        val relaunch = shadowOf(activity).nextStartedActivity
        // The cast fails the test if the relaunch does not resolve to a Restart.
        val restart = resolver.resolve(activity, relaunch) as LaunchState.Restart
        // What MainViewModel does on a restart.
        restart.launcherParams.updateNewHosts(hosts)

        val acceptance = interactor.getEnvironmentUrls(Environment.Acceptance)
        assertEquals(acceptance.bffBaseUrl.toHttpUrl(), ContentApiHostResolver(context, hosts).bffBase())
        assertEquals(acceptance.credentialsRedirectUrl.toHttpUrl(), ContentApiHostResolver(context, hosts).credentialsRedirectUrl())
        // A new DebugViewModel reads Acceptance, so the switch was persisted, not only held by the
        // first view model.
        assertEquals(Environment.Acceptance, DebugViewModel(configProvider(), interactor).currentAppEnvironment.value)
        // Started again with the same hosts: no second restart.
        assertEquals(LaunchState.Home, resolver.resolve(activity, relaunch))
    }

    @Test
    fun onboardingComesFirstAndWithoutHostsOrIntentTheStartGoesHome() = runBlocking {
        // The interactor's relaunch intent for Acceptance, resolved while the onboarding flag is
        // still unset, so Onboarding comes first.
        val relaunch = interactor.getNewEnvIntent(Environment.Acceptance)
        assertEquals(LaunchState.Onboarding, resolver.resolve(activity, relaunch))

        onboarding.edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        // A null intent and the package's plain launch intent carry no host settings, so both
        // resolve to Home.
        assertEquals(LaunchState.Home, resolver.resolve(activity, null))
        assertEquals(LaunchState.Home, resolver.resolve(activity, context.packageManager.getLaunchIntentForPackage(context.packageName)))
        // Without host settings the hosts are the app's own.
        assertEquals("https://bff.edition.example/".toHttpUrl(), ContentApiHostResolver(context, hosts).bffBase())
    }

    @Test
    fun aFeatureToggleSwitchedInTheMenuHoldsAfterARestart() {
        val debug = DebugViewModel(configProvider(), interactor)
        // Read through a separate ConfigProvider; the toggle starts as false.
        val newEdition = configProvider().isNewEditionEnabled()
        assertEquals(false, newEdition.enabled)

        debug.setFeatureToggled(newEdition, true)

        assertEquals(true, debug.features.value!!.single { it.configName == newEdition.configName }.enabled)
        // A third ConfigProvider still reads true; this is the setting holding after a restart.
        assertEquals(true, configProvider().isNewEditionEnabled().enabled)
    }

    @Test
    fun theStorageSwitchHidesTheEditionsToggleCoachMark() {
        // The preference library is set up before the data source that uses it is created.
        SettingSetup.init(context)
        val preferences = UserPreferencesDataSourceImpl(context)
        // The storage view model and the coach-mark repository share one preferences instance, so
        // the switch's write shows up in the repository's state.
        val storage = DebugStorageViewModel(DebugStorageInteractor(ConfigModule.provideOnboardingUserValuesDataSource(), preferences))
        val edition = EditionCoachMarkRepositoryImpl(preferences)
        assertEquals(EditionCoachMarkState.Shown(EditionCoachMarkType.Toggle), runBlocking { edition.getState().first() })

        storage.editionToggleCoachMarkShown(true)

        // The write runs its change on the main thread, as the screen's scope does.
        val end = System.currentTimeMillis() + 5_000
        // Polls for up to 5 seconds, idling the main looper each round, until the hidden flag
        // reads true; if time runs out the loop ends quietly and the assertion below fails.
        while (!runBlocking { storage.editionToggleCoachMarkHidden.first() } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // With the toggle coach mark hidden, the mark to show next is Archive.
        assertEquals(EditionCoachMarkState.Shown(EditionCoachMarkType.Archive), runBlocking { edition.getState().first() })
    }

    /**
     * A signed-out user: no tokens, and an empty id and email.
     */
    private object NoUser : AuthRepository {
        override suspend fun getAccessToken(): String? = null
        override suspend fun getUserInfoToken(): String? = null
        override fun getUserId() = ""
        override fun getUserEmailAddress() = ""
    }

    /**
     * No push token to fetch or read; setPushToken drops the value.
     */
    private object NoPushToken : PushTokenRepository {
        override fun setPushToken(newToken: String) = Unit
        override suspend fun fetchPushToken(): String? = null
        override fun getPushToken(): String? = null
    }
}
