/*
 * Stores an advertising id in CacheManager before creating UserProfileSDK with no options and a
 * null last argument, then sets one external user id. The test checks that the id manager's
 * userIds hold only that external id, not the cached advertising id.
 */
package be.pellatix.advertising.userprofile

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The user profile ids the app hands to ad calls (UserProfileHandler), gated by device-class consent. */
@RunWith(RobolectricTestRunner::class)
class UserProfileSDKTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The cache key is the enum's toString(), the same key CacheManager.store receives below.
     */
    private val adIdKey = UserProfileIdType.ADVERTISING_ID.toString()

    @Test
    fun withoutDeviceConsentOnlyTheAppsOwnIdsAreHandedOnNotTheCachedAdId() {
        CacheManager(context).store(adIdKey, "ad-1")
        val sdk = UserProfileSDK.create(context, emptyList(), null)

        sdk.idManager.setExternalUserIds(mapOf("pw_id" to "reader-1"), context)
        // Completes any work queued on the main looper by setExternalUserIds before userIds is
        // read.
        ShadowLooper.idleMainLooper()

        // The cached "ad-1" is absent; only the external id is handed on.
        assertEquals(mapOf("pw_id" to "reader-1"), sdk.idManager.userIds)
    }
}
