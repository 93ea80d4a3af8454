package nl.pellatix.edition.cloud.messaging.service

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import androidx.core.app.NotificationManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.storage.SharedPreferencesModule
import nl.pellatix.edition.cloud.messaging.data.repository.MobileEditionPublishRepositoryImpl
import nl.pellatix.edition.cloud.messaging.di.NotificationsModule
import nl.pellatix.edition.cloud.messaging.mapper.NotificationModelMapper
import nl.pellatix.edition.cloud.messaging.notifications.CloudMessagesDispatcher
import nl.pellatix.edition.cloud.messaging.notifications.push.PushNotificationChannelManager
import nl.pellatix.edition.cloud.messaging.notifications.tracking.PushNotificationTrackerHelper
import nl.pellatix.edition.component.navigation.DeeplinkDestinationConverterImpl
import nl.pellatix.edition.component.navigation.DeeplinkMatcher
import nl.pellatix.edition.component.navigation.DeeplinkUrlExtractor
import nl.pellatix.edition.component.navigation.StartupDeeplinkHandlerImpl
import nl.pellatix.edition.domain.push.PushNotificationDispatcherImpl
import nl.pellatix.edition.domain.push.helper.NotificationBuilderImpl
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.identity.SignedOut
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.injection.DataSourceModule
import nl.pellatix.edition.injection.UtilityModule
import nl.pellatix.edition.launcher.DynamicLinksOnDevice
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.StartupDeeplink
import nl.pellatix.edition.push.data.model.PushSubscriptionStatus
import nl.pellatix.edition.push.extensions.isSubscribedTo
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DynamicLinksOnDevice::class], instrumentedPackages = ["com.google.firebase.dynamiclinks"])
class CloudMessagingServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager = app.getSystemService(NotificationManager::class.java)
    /**
     * Event names in the order track received them; each test gets a fresh instance, so the list
     * starts empty.
     */
    private val events = mutableListOf<String>()
    private val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) {
            // Keeps the "event" value of the bundle that flattenByConcatenatingKeys("_") returns;
            // the cast and the !! make a non-Firebase event, or one without that key, throw and
            // fail the test.
            events += (data as FirebaseTrackingEvent).flattenByConcatenatingKeys("_").getString("event")!!
        }
    }
    /**
     * The dispatcher uses this helper when posting and the test uses it again for the tap, so
     * "push" and "push_open" both reach the one events list.
     */
    private val tracker = PushNotificationTrackerHelper(
        app,
        TrackingManager(
            PushTracker(analytics), CnvTracker(analytics), LorroviaTracker(app), ScreenViewTracker(analytics),
            PdfTracker(analytics), FeedTracker(analytics),
        ),
    )
    /**
     * Shared with the dispatcher, so a test can watch edition publications by adding an observer
     * to it.
     */
    private val editions = MobileEditionPublishRepositoryImpl()
    /**
     * One extractor serves both the matcher and the converter, and routing always sees a
     * signed-out user.
     */
    private val converter = DeeplinkUrlExtractor().let { extractor ->
        DeeplinkDestinationConverterImpl(
            DeeplinkMatcher(ApiHostResolver.instance(app), DpgBrand.Volkskrant, extractor), extractor, IsLoggedInUseCase(SignedOut),
        )
    }
    /**
     * Robolectric only constructs the service here and runs none of its lifecycle; its dispatcher
     * is then replaced with one built from the test's own collaborators.
     */
    private val service = Robolectric.buildService(CloudMessagingService::class.java).get().apply {
        // The same compat manager feeds the channel manager and the dispatcher, so channels and
        // notifications go to one shadowed NotificationManager.
        val notifications = NotificationManagerCompat.from(app)
        notificationDispatcher = CloudMessagesDispatcher(
            NotificationModelMapper(converter),
            editions,
            PushNotificationDispatcherImpl(
                PushNotificationChannelManager(DpgBrand.Volkskrant, notifications), notifications, tracker, NotificationBuilderImpl(app),
            ),
        )
    }

    /**
     * Every message carries the same title and message, and extra pairs are spread after them, so
     * a pair reusing "title" or "message" would override the default because later map entries
     * win.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage.Builder("app@push")
        .setData(mapOf("title" to "Brug open", "message" to "De nieuwe brug is open", *data)).build()

    @Test
    fun anArticlePushIsShownAndItsTapOpensTheArticleFromTheStart() {
        // The tags value is a JSON string inside the data map, because a message's data holds only
        // string values.
        service.onMessageReceived(push("eventUrl" to "pellatix://open-article?articleId=k4m2q", "tags" to """{"RES_NOTIF_ID":"r1"}"""))

        // single() fails if the message produced no notification or more than one.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Brug open", shadowOf(shown).contentTitle)
        assertEquals("De nieuwe brug is open", shadowOf(shown).contentText)
        // The channel must already exist on the manager for its id to resolve, so posting created
        // it.
        assertNotNull(manager.getNotificationChannel(shown.channelId))
        assertEquals(listOf("push"), events)

        // The tap: the notification's intent as MainActivity receives it, through a parcel as from the system.
        val sent = shadowOf(shown.contentIntent).savedIntent
        // The tap opens MainActivity, so that activity's start routing has to read the deeplink
        // back out of the intent.
        assertEquals(MainActivity::class.java.name, sent.component?.className)
        // setDataPosition(0) rewinds the parcel so createFromParcel reads from the start; the
        // extras must therefore survive real serialization.
        val parcel = Parcel.obtain().apply { sent.writeToParcel(this, 0); setDataPosition(0) }
        // Extras are unparcelled on first access, so the app class loader is set to let any
        // app-defined parcelable in them be read.
        val opened = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(app.classLoader) }
        // The article id from the eventUrl comes back as an ArticleDetail, with null as its second
        // argument.
        assertEquals(Deeplink.ArticleDetail("k4m2q", null), startDeeplink(opened)?.deeplink)
        // Called the way the opening activity would call it, to check that the open is tracked
        // after the receipt.
        tracker.trackNotificationOpenedFromIntent(opened)
        assertEquals(listOf("push", "push_open"), events)
    }

    @Test
    fun anArticlePushWithoutTagsIsShown() {
        // Without a tags entry the payload still produces a notification; this test only checks
        // the title.
        service.onMessageReceived(push("eventUrl" to "pellatix://open-article?articleId=k4m2q"))

        assertEquals("Brug open", shadowOf(shadowOf(manager).allNotifications.single()).contentTitle)
    }

    @Test
    fun anEditionPublishedPushRecordsTheEditionAndAPushWithoutTargetIsDropped() {
        // Counts repository change callbacks; only the edition publication should fire one.
        var changes = 0
        editions.addObserver { changes++ }

        // The edition link carries id, a url-encoded url, message and title as query parameters,
        // and it updates the repository instead of posting a notification.
        service.onMessageReceived(push("eventUrl" to "pellatix://eom-published?id=e1&url=https%3A%2F%2Fx.example%2Fe1&message=Klaar&title=Krant"))
        // With no eventUrl the dispatcher has no target and drops the message, so it adds neither
        // a notification nor an event.
        service.onMessageReceived(push())

        assertEquals(1, changes)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        assertTrue(events.isEmpty())
    }

    @Test
    fun aRefreshedTokenCarriesTheDevicesPushSubscriptionsOverOnTheServer() {
        // Port 0 lets the server pick a free port, which start returns for building the base url.
        val server = StandInServer()
        val base = "http://127.0.0.1:${server.start(0)}/".toHttpUrl()
        val client = OkHttpClient()
        val builder = LegacyMoshiRetrofitBuilder(UtilityModule.provideMoshiParser(), client, client, client)
        val subscriptions = DataSourceModule.provideBFFPushCategoriesApi(builder, base)
        // Initialized so that the token repository's Firebase-backed parts can be created inside
        // the test process.
        FirebaseApp.initializeApp(app)
        service.pushTokenRepository = NotificationsModule.providePushTokenRepository(
            SharedPreferencesModule.provideDefaultSharedPreferences(app),
            NotificationsModule.provideFirebaseInstanceIdRepository(),
            NotificationsModule.provideUpdatePushTokenRepository(DataSourceModule.provideUpdatePushTokenApi(builder, base)),
        )
        try {
            // Registers the first token; the next line then stores a subscription for it directly
            // on the server.
            service.onNewToken("first")
            runBlocking { subscriptions.updatePushSubscriptions("first", listOf(PushSubscriptionStatus("dagelijks", true))) }

            // The new token should take over the old token's subscriptions; this happens off the
            // test thread, hence the polling below.
            service.onNewToken("second")

            // Polls every 20 ms for up to 10 seconds; check throws with the message once the
            // deadline has passed.
            val until = System.currentTimeMillis() + 10_000
            while (runBlocking { subscriptions.getMyPushSubscriptions("second", "settings") }.isSubscribedTo("dagelijks").not()) {
                check(System.currentTimeMillis() < until) { "the new token did not get the subscriptions" }
                Thread.sleep(20)
            }
            // The repository also keeps the latest token it was given.
            assertEquals("second", service.pushTokenRepository.getPushToken())
        } finally {
            // Stops the server even when an assertion above fails.
            server.stop()
        }
    }

    /** The app's start routing (MainActivity's view model asks it for the start destination). */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun startDeeplink(intent: Intent): StartupDeeplink? {
        // Unconfined runs the coroutine in this thread until its first suspension, and later steps
        // may be posted to the main looper.
        val result = CoroutineScope(Dispatchers.Unconfined).async { StartupDeeplinkHandlerImpl(converter).getDeeplink(intent) }
        val until = System.currentTimeMillis() + 10_000
        while (!result.isCompleted) {
            check(System.currentTimeMillis() < until) { "no start destination" }
            // Runs queued main-looper tasks so the handler can finish; the 10-second deadline
            // fails the test if no result ever comes.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // getCompleted requires a completed deferred, which the loop guarantees, and it rethrows
        // any failure from getDeeplink.
        return result.getCompleted()
    }
}
