/*
 * Builds the live-feed Basic auth header from the app's Android resources and checks it against
 * those same resources, so the test follows whatever the resources hold. It also pins one string
 * resource id to a fixed number and checks which string that id resolves to.
 */
package nl.pellatix.edition.util.httpnetwork

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.edition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BasicAuthHeaderProviderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun liveFeedHeaderCarriesTheCredentialsFromTheAppResources() {
        val header = BasicAuthHeaderProvider(context)()

        assertTrue(header.startsWith("Basic "))
        // The header is "Basic " followed by Base64 of "username:password", so stripping the
        // prefix and decoding must give the two resource strings joined by a colon.
        val decoded = String(Base64.decode(header.removePrefix("Basic "), Base64.DEFAULT))
        assertEquals(
            "${context.getString(R.string.live_feed_basic_auth_username)}:${context.getString(R.string.live_feed_basic_auth_password)}",
            decoded,
        )
    }

    @Test
    fun resourceIdsKeepTheValuesOfTheFirstCommit() {
        // This fails whenever a resource change renumbers the generated id, even if the resource
        // name stays the same.
        assertEquals(2132017834, R.string.live_feed_basic_auth_username)
        assertEquals("Live feed basic auth username", context.getString(2132017834))
    }
}
