/*
 * Builds the app's push repository from its DI modules over a local StandInServer, then follows
 * and unfollows one author category through the use cases the article header uses. Each step is
 * checked twice: through the header's GetSubscriptionStateUseCase flow and through the server's
 * own list for the device's push token, so both the local state and what reached the server are
 * seen. appScope is a TestScope whose virtual time moves only when await advances it, and the main
 * looper runs only when await idles it, so all waiting goes through await.
 */
package nl.pellatix.edition.article.presentation

import android.app.Application
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.TestScope
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.common.storage.SharedPreferencesModule
import nl.pellatix.edition.cloud.messaging.di.NotificationsModule as PushTokenModule
import nl.pellatix.edition.injection.DataSourceModule
import nl.pellatix.edition.injection.UtilityModule
import nl.pellatix.edition.launcher.MessagingOnDevice
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.di.NotificationsModule
import nl.pellatix.edition.push.domain.model.SubscriptionState
import nl.pellatix.edition.push.domain.usecase.GetSubscriptionStateUseCase
import nl.pellatix.edition.push.domain.usecase.HasPushNotificationsPermissionUseCase
import nl.pellatix.edition.push.domain.usecase.IsUserSubscribedToCategoryUseCase
import nl.pellatix.edition.push.domain.usecase.SetPushCategoryEnabledUseCase
import nl.pellatix.edition.push.extensions.isSubscribedTo
import nl.pellatix.edition.push.repository.PushPermissionsRepositoryImpl
import nl.pellatix.local.AppDataStorage
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Following an article's author from its header: the view model's use cases for the author's push category
 * (the byline's notification urn), over the app's push repository and the stand-in server, with the device's push token
 * as Firebase gets it from the device's messaging service (MessagingOnDevice).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MessagingOnDevice::class], instrumentedPackages = ["com.google.android.gms.cloudmessaging"])
class ArticleAuthorFollowTest {
    /**
     * Field initialisers run in declaration order, so SettingSetup and FirebaseApp are initialised
     * before anything below is built.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>().also { SettingSetup.init(it); FirebaseApp.initializeApp(it) }
    private val server = StandInServer()
    private val appScope = TestScope()
    private val client = OkHttpClient()
    /**
     * One OkHttpClient fills all three client slots of the builder.
     */
    private val builder = LegacyMoshiRetrofitBuilder(UtilityModule.provideMoshiParser(), client, client, client)
    /**
     * The port start(0) returns becomes the port of every API's base url.
     */
    private val base = "http://127.0.0.1:${server.start(0)}/".toHttpUrl()
    private val api = DataSourceModule.provideBFFPushCategoriesApi(builder, base)
    /**
     * The token repository gets the default SharedPreferences, the Firebase instance-id repository
     * and an update-token API on the same server.
     */
    private val device = PushTokenModule.providePushTokenRepository(
        SharedPreferencesModule.provideDefaultSharedPreferences(app), PushTokenModule.provideFirebaseInstanceIdRepository(),
        PushTokenModule.provideUpdatePushTokenRepository(DataSourceModule.provideUpdatePushTokenApi(builder, base)),
    )
    /**
     * Online reports the device as always connected; appScope carries the repository's coroutines,
     * which run only when await advances it.
     */
    private val repository = NotificationsModule.providePushRepository(AppDataStorage(), Online, api, device, appScope)

    @After
    fun stop() {
        // The scope is cancelled before the server stops.
        appScope.cancel()
        server.stop()
    }

    @Test
    fun followingAndUnfollowingTheAuthorChangesItsSubscriptionOnTheServerAndInTheHeader() {
        // The app keeps the device's token once Firebase has it.
        val token = await { device.getPushToken() }
        // Invoking with AUTHOR gives a flow; each first() below starts a new collection and takes
        // its first value.
        val header = GetSubscriptionStateUseCase(
            HasPushNotificationsPermissionUseCase(PushPermissionsRepositoryImpl(NotificationManagerCompat.from(app))),
            IsUserSubscribedToCategoryUseCase(repository),
        )(AUTHOR)
        val follow = SetPushCategoryEnabledUseCase(repository)
        // Before any change the author is not followed; NotSubscribed carries the category id.
        assertEquals(SubscriptionState.NotSubscribed(AUTHOR), runBlocking { header.first() })

        // OnAuthorSubscriptionClick on a NotSubscribed author enables its category, on a Subscribed one disables it.
        runBlocking { follow(PushSettingsLocation.Settings, AUTHOR, true) }
        // Retries until the header reports Subscribed, advancing appScope each round so delayed
        // writes can run.
        await { runBlocking { header.first() } as? SubscriptionState.Subscribed }
        // The server's list for this token, asked for with location "settings", must now include
        // the author.
        assertEquals(true, runBlocking { api.getMyPushSubscriptions(token, "settings") }.isSubscribedTo(AUTHOR))

        runBlocking { follow(PushSettingsLocation.Settings, AUTHOR, false) }
        await { runBlocking { header.first() } as? SubscriptionState.NotSubscribed }
        // The server's list is polled here too, until the author is gone from it.
        await { runBlocking { api.getMyPushSubscriptions(token, "settings") }.takeIf { !it.isSubscribedTo(AUTHOR) } }
    }

    /** Runs the main looper and the app scope (its debounce in virtual time) until [value] gives an answer. */
    private fun <T : Any> await(value: () -> T?): T {
        val until = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs every pending appScope task, moving virtual time past delays, then the main
            // looper's queue; the real sleep below gives threads outside both, such as network
            // calls and the server, time to progress.
            appScope.testScheduler.advanceUntilIdle()
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            // Gives up with IllegalStateException after 10 s of wall-clock time.
            check(System.currentTimeMillis() < until) { "timed out" }
            Thread.sleep(10)
        }
    }

    private object Online : NetworkStateProvider {
        override fun isConnected() = true
    }

    private companion object {
        /**
         * The category id used both for the header's state and for the server's subscription list.
         */
        const val AUTHOR = "urn:author:an-de-vries"
    }
}
