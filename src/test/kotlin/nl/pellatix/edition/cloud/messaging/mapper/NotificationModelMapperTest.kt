/*
 * Tests how NotificationModelMapper turns Firebase message data into a notification model. The
 * cases are an article push, an edition-published push, a plain web URL, a message with only a url
 * or dl key and one with no target at all. The deep link converter given to the mapper knows no
 * deep links and yields no destination. Each destination the tests expect is therefore derived by
 * the mapper itself from the data map. Every message carries the same title and message text.
 */
package nl.pellatix.edition.cloud.messaging.mapper

import android.net.Uri
import com.google.firebase.messaging.RemoteMessage
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDestinationDomainModel
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.model.Deeplink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationModelMapperTest {
    private val mapper = NotificationModelMapper(UndefinedDeeplinks)

    /**
     * The extra pairs come after title and message in mapOf, so a pair with the same key would
     * replace them.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("app@push").setData(mapOf("title" to "Titel", "message" to "Tekst", *data)).build()

    @Test
    fun anArticlePushOpensTheArticle() {
        val url = "pellatix://open-article?articleId=abc123"
        // The tags value is JSON, and its RES_NOTIF_ID and RECO_PUSH_ID entries become
        // resNotificationId and recoPushId.
        val push = mapper.map(message("eventUrl" to url, "tags" to """{"RES_NOTIF_ID":"r1","RECO_PUSH_ID":"p1"}"""))

        val event = push as NotificationDomainModel.PushEventData
        assertEquals(NotificationDestinationDomainModel.Article("abc123", url), event.notificationDestination)
        assertEquals("Titel", event.title)
        assertEquals("r1", event.resNotificationId)
        assertEquals("p1", event.recoPushId)
    }

    @Test
    fun editionPublishedAndPlainUrlPushes() {
        val published = mapper.map(
            message("eventUrl" to "pellatix://eom-published?id=e1&url=https%3A%2F%2Fx.example%2Fe1&message=Klaar&title=Krant")
        )
        assertEquals(NotificationDomainModel.EditionPublished("e1", "Krant", "Klaar", "https://x.example/e1"), published)

        val web = mapper.map(message("eventUrl" to "https://www.example.com/nieuws", "tags" to "{}"))
        assertEquals(
            NotificationDestinationDomainModel.Url("https://www.example.com/nieuws"),
            (web as NotificationDomainModel.PushEventData).notificationDestination,
        )
    }

    @Test
    fun aPushCarryingOnlyAUrlOrADeepLinkOpensIt() {
        // With no eventUrl, the url key supplies the web address; the dl key below does the same
        // for a deep link.
        val web = mapper.map(message("url" to "https://www.example.com/sport", "tags" to "{}"))
        assertEquals(
            NotificationDestinationDomainModel.Url("https://www.example.com/sport"),
            (web as NotificationDomainModel.PushEventData).notificationDestination,
        )
        val article = mapper.map(message("dl" to "pellatix://open-article?articleId=d1", "tags" to "{}"))
        assertEquals(
            NotificationDestinationDomainModel.Article("d1", "pellatix://open-article?articleId=d1"),
            (article as NotificationDomainModel.PushEventData).notificationDestination,
        )
    }

    @Test
    fun aPushWithoutTargetIsInvalid() {
        // Title and message alone, with no eventUrl, url or dl, give an invalid notification.
        assertTrue(mapper.map(message()) is NotificationDomainModel.InvalidNotification)
    }

    /**
     * Maps every URI to Deeplink.Undefined and every deep link to no destination.
     */
    private object UndefinedDeeplinks : DeeplinkDestinationConverter {
        override fun toDeeplink(uri: Uri): Deeplink = Deeplink.Undefined(uri)

        override fun toDestination(deeplink: Deeplink): Router.Destination? = null
    }
}
