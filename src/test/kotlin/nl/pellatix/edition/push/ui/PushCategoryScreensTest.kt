/*
 * Drives the in-feed push box and the push settings screen under Robolectric, against a local
 * server. Both go through the real Retrofit API, the push-token repository and the PushRepository.
 * The start method initialises the settings library and Firebase, builds both APIs on one base
 * URL, and waits for the device's push token. It then syncs the categories and waits until the
 * repository holds them, so every test begins from the server's subscriptions. Each test changes
 * state through a view model and then reads the server back through the same api and token.
 * Tracked event names collect in events, and notification permission is switched through the
 * shadow NotificationManager.
 */
package nl.pellatix.edition.push.ui

import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.common.storage.SharedPreferencesModule
import nl.pellatix.edition.cloud.messaging.di.NotificationsModule as PushTokenModule
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.foundation.coroutines.di.AppScopeModule
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.injection.DataSourceModule
import nl.pellatix.edition.injection.UtilityModule
import nl.pellatix.edition.launcher.MessagingOnDevice
import nl.pellatix.edition.push.data.model.PushSubscriptionStatus
import nl.pellatix.edition.push.di.NotificationsModule
import nl.pellatix.edition.push.domain.usecase.GetPushSectionsUseCase
import nl.pellatix.edition.push.domain.usecase.HasPushNotificationsPermissionUseCase
import nl.pellatix.edition.push.domain.usecase.SetPushCategoryEnabledUseCase
import nl.pellatix.edition.push.domain.usecase.SyncPushCategoriesUseCase
import nl.pellatix.edition.push.domain.usecase.UpdatePushNotificationPermissionsUseCase
import nl.pellatix.edition.push.extensions.getSubscribedCategories
import nl.pellatix.edition.push.remote.BffPushNotificationApi
import nl.pellatix.edition.push.repository.PushPermissionsRepositoryImpl
import nl.pellatix.edition.push.repository.PushRepository
import nl.pellatix.edition.push.ui.box.PushBoxItemState
import nl.pellatix.edition.push.ui.box.PushBoxItemViewData
import nl.pellatix.edition.push.ui.box.PushBoxState
import nl.pellatix.edition.push.ui.box.PushBoxViewDataMapper
import nl.pellatix.edition.push.ui.box.PushBoxViewModel
import nl.pellatix.edition.push.ui.viewmodel.PushSettingsViewModel
import nl.pellatix.local.AppDataStorage
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import nl.pellatix.pushbox.model.PushBox
import nl.pellatix.pushbox.model.PushBoxCategory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** The device's push token is the one Firebase gets from the device's messaging service (MessagingOnDevice). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MessagingOnDevice::class], instrumentedPackages = ["com.google.android.gms.cloudmessaging"])
class PushCategoryScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer()
    /**
     * Handed to the repository for its background work, and cancelled in stop before the server
     * goes down.
     */
    private val appScope = AppScopeModule.applicationScope()
    /**
     * Event names in the order they were tracked, compared as a whole list in the box test.
     */
    private val events = mutableListOf<String>()
    /**
     * Reads the notification state from NotificationManagerCompat. It is shared by the box and the
     * tests, and updatePushPermission refreshes it.
     */
    private val permissions = PushPermissionsRepositoryImpl(NotificationManagerCompat.from(app))
    /**
     * Keeps only the "event" value of each tracked event. Anything that is not a
     * FirebaseTrackingEvent throws ClassCastException, and a missing "event" key throws
     * NullPointerException.
     */
    private val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) {
            events += (data as FirebaseTrackingEvent).flattenByConcatenatingKeys("_").getString("event")!!
        }
    }
    /**
     * Every tracker that takes the analytics object reports into events; LorroviaTracker gets the
     * application context instead.
     */
    private val tracking = TrackingManager(
        PushTracker(analytics), CnvTracker(analytics), LorroviaTracker(app), ScreenViewTracker(analytics),
        PdfTracker(analytics), FeedTracker(analytics),
    )
    private lateinit var api: BffPushNotificationApi
    private lateinit var repository: PushRepository
    private lateinit var token: String

    @Before
    fun start() {
        // Both libraries are initialised before any module below is asked for a repository.
        SettingSetup.init(app)
        FirebaseApp.initializeApp(app)
        val client = OkHttpClient()
        // One OkHttpClient fills all three client slots, and the same builder serves both the
        // push-categories API and the token-update API.
        val builder = LegacyMoshiRetrofitBuilder(UtilityModule.provideMoshiParser(), client, client, client)
        // Port 0 lets the system choose a free port. Both APIs use this base URL, so token updates
        // and subscriptions reach the same server.
        val base = "http://127.0.0.1:${server.start(0)}/".toHttpUrl()
        api = DataSourceModule.provideBFFPushCategoriesApi(builder, base)
        // The token repository is built from the default shared preferences, the Firebase
        // instance-id repository and a token-update repository on the same server.
        val device = PushTokenModule.providePushTokenRepository(
            SharedPreferencesModule.provideDefaultSharedPreferences(app), PushTokenModule.provideFirebaseInstanceIdRepository(),
            PushTokenModule.provideUpdatePushTokenRepository(DataSourceModule.provideUpdatePushTokenApi(builder, base)),
        )
        // The app keeps the device's token once Firebase has it.
        token = await { device.getPushToken() }
        // Online makes the repository always see a connection. AppDataStorage and appScope
        // complete its dependencies.
        repository = NotificationsModule.providePushRepository(AppDataStorage(), Online, api, device, appScope)
        // Runs the sync on the test thread and blocks until the use case returns.
        runBlocking { SyncPushCategoriesUseCase(repository)() }
        // Waits until pushSections is filled, so no test reads an empty repository.
        await { repository.pushSections.takeIf { it.isNotEmpty() } }
    }

    @After
    fun stop() {
        // The scope is cancelled first so the repository's pending work stops before its server
        // disappears.
        appScope.cancel()
        server.stop()
    }

    @Test
    fun pushBoxOffersCategoriesNotYetSubscribedAndATapSubscribesOnTheServer() {
        val box = pushBox()
        val shown = await { box.pushBoxState.value as? PushBoxState.Shown }
        // Only "dagelijks" is offered; "breaking" is already subscribed on the server, as the
        // final server check in this test still lists it.
        assertEquals(listOf(PushBoxItemViewData("dagelijks", "Dagelijks overzicht", PushBoxItemState.IdleEnabled)), shown.data.items)

        // Tapping the only item subscribes to it through SetPushCategoryEnabledUseCase.
        box.onItemClick(shown.data.items.single())

        // The cast is not null-safe here: by this point the box is already Shown, and only the
        // item's state is waited for.
        await { (box.pushBoxState.value as PushBoxState.Shown).data.items.single().takeIf { it.itemState == PushBoxItemState.SelectedEnabled } }
        // Exactly two events in this order: the box came into view, then the subscription changed.
        assertEquals(listOf("pushbox_in_view", "push_subscription_change"), events)
        // Each poll is a blocking request for the server's current subscriptions. Polling
        // continues until the tapped category is saved next to "breaking".
        await {
            runBlocking { api.getMyPushSubscriptions(token, "settings") }.getSubscribedCategories().map { it.id }
                .takeIf { it == listOf("breaking", "dagelijks") }
        }
    }

    @Test
    fun withoutNotificationPermissionTheBoxAsksForItUntilItIsGrantedInTheSettings() {
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Notifications are turned off before the box exists. updatePushPermission lets the
        // permissions repository pick up the change first.
        manager.setNotificationsEnabled(false)
        permissions.updatePushPermission()
        val box = pushBox()

        val denied = await { (box.pushBoxState.value as? PushBoxState.Shown)?.data }
        // Without permission the box asks for it, and its single item is idle and disabled.
        assertEquals(true, denied.askForPermissions)
        assertEquals(PushBoxItemState.IdleDisabled, denied.items.single().itemState)

        manager.setNotificationsEnabled(true)
        // Simulates coming back from the system settings, which makes the box check permission
        // again after it was enabled.
        box.onReturnFromNotificationSettings()
        // Waits until the prompt is gone, meaning the box has read the new permission.
        val granted = await { (box.pushBoxState.value as PushBoxState.Shown).data.takeIf { !it.askForPermissions } }
        assertEquals(PushBoxItemState.IdleEnabled, granted.items.single().itemState)
    }

    @Test
    fun pushSettingsListTheServersCategoriesAndTurnAllOffOnTheServer() {
        // Subscribes "sport-uitslagen" directly on the server before the settings view model reads
        // anything.
        runBlocking { api.updatePushSubscriptions(token, listOf(PushSubscriptionStatus("sport-uitslagen", true))) }
        val settings = PushSettingsViewModel(tracking, repository, SetPushCategoryEnabledUseCase(repository), NotificationManagerCompat.from(app))
        // An observer keeps the LiveData active so it produces values. It is never removed.
        settings.filteredPushSections.observeForever { }

        // A value alone is not enough; loading must also have reached false before the sections
        // count as loaded.
        val loaded = await { settings.filteredPushSections.value?.takeIf { settings.pushCategoriesLoading.value == false } }
        val shown = (loaded as ResultOf.Success).value
        assertEquals(listOf("Nieuws", "Sport"), shown.map { it.title })
        // The result combines the server's existing "breaking" subscription with the one added at
        // the start of this test.
        assertEquals(listOf("breaking", "sport-uitslagen"), shown.getSubscribedCategories().map { it.id })

        // Both subscribed categories go off, each change on top of the other.
        settings.disableAllCategories()
        // Polls the server until it lists no subscribed categories.
        await {
            runBlocking { api.getMyPushSubscriptions(token, "settings") }.getSubscribedCategories().takeIf { it.isEmpty() }
        }
    }

    @Test
    fun afterTurningAllOffTheSettingsShowEveryCategoryOff() {
        // Same starting state as the previous test: "sport-uitslagen" is subscribed on the server
        // and the settings screen has loaded.
        runBlocking { api.updatePushSubscriptions(token, listOf(PushSubscriptionStatus("sport-uitslagen", true))) }
        val settings = PushSettingsViewModel(tracking, repository, SetPushCategoryEnabledUseCase(repository), NotificationManagerCompat.from(app))
        settings.filteredPushSections.observeForever { }
        await { settings.filteredPushSections.value?.takeIf { settings.pushCategoriesLoading.value == false } }

        // The shown sections are read right after this call without waiting, so the test expects
        // the screen to show every category off at once, before any server sync.
        settings.disableAllCategories()

        val shown = (settings.filteredPushSections.value as ResultOf.Success).value
        assertEquals(emptyList<String>(), shown.getSubscribedCategories().map { it.id })
    }

    /** The box as the home feed shows it, collected as its composable does. */
    private fun pushBox(): PushBoxViewModel {
        // Two categories, matching the ones the server knows as "breaking" and "dagelijks".
        val box = PushBox(
            "Blijf op de hoogte", "Kies je meldingen",
            listOf(PushBoxCategory("breaking", "Breaking news"), PushBoxCategory("dagelijks", "Dagelijks overzicht")),
        )
        // The launched collector runs in viewModelScope on the main looper, so it advances only
        // when await idles that looper.
        return PushBoxViewModel(
            GetPushSectionsUseCase(repository), SetPushCategoryEnabledUseCase(repository), tracking,
            UpdatePushNotificationPermissionsUseCase(permissions), PushBoxViewDataMapper(), box,
            HasPushNotificationsPermissionUseCase(permissions),
        ).also { it.viewModelScope.launch { it.pushBoxState.collect() } }
    }

    /** Runs the main looper until [value] gives an answer; the repository syncs with the server 5 s after a change. */
    private fun <T : Any> await(value: () -> T?): T {
        // 15 000 ms, three times the repository's sync delay, leaving room for a sync plus the
        // server round trip.
        val until = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < until) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Reports a connection on every call, so the repository never takes its offline path.
     */
    private object Online : NetworkStateProvider {
        override fun isConnected() = true
    }
}
