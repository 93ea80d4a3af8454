/*
 * Tests the push token path from local storage to the update call. PushTokenLocalDataSource keeps
 * the current and previous token in shared preferences. UpdatePushTokenDataSource sends both to a
 * fake API that records the body and answers 200 or 500. The expected JSON pins the field names,
 * their order and the two extra fields that are filled in when only the tokens are given.
 */
package nl.pellatix.edition.cloud.messaging.data.datasource

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import nl.pellatix.network.api.push.UpdatePushTokenApi
import nl.pellatix.network.api.push.UpdateTokenRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class PushTokenRefreshTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("push_token_test", Context.MODE_PRIVATE)

    @Test
    fun aRefreshedTokenIsRegisteredInPlaceOfTheOldOne() = runBlocking {
        val local = PushTokenLocalDataSource(prefs)
        // Storing first, clearing the previous token and then storing second leaves second as the
        // current token and first as the previous one, as the request body check shows.
        local.storeNewToken("first")
        local.clearPreviousToken()
        local.storeNewToken("second")
        val api = FakeUpdatePushTokenApi(success = true)

        // The !! throws, and so fails the test, if either token was not kept.
        val result = UpdatePushTokenDataSource(api).updatePushToken(local.pushToken!!, local.previousPushToken!!)

        assertTrue(result.isSuccess)
        assertEquals(UpdateTokenRequestBody("second", "first"), api.body)
        val json = Moshi.Builder().build().adapter(UpdateTokenRequestBody::class.java).toJson(api.body)
        assertEquals(
            """{"newDeviceToken":"second","oldDeviceToken":"first","applicationMode":"release","platformIdentifier":"Android"}""",
            json,
        )
    }

    @Test
    fun theSameTokenTwiceRecordsNoPreviousTokenAndAFailedCallIsAFailure() = runBlocking {
        val local = PushTokenLocalDataSource(prefs)
        local.storeNewToken("only")
        local.clearPreviousToken()
        // Storing the same token again is expected to leave no previous token.
        local.storeNewToken("only")
        assertNull(local.previousPushToken)

        val result = UpdatePushTokenDataSource(FakeUpdatePushTokenApi(success = false)).updatePushToken("a", "b")
        assertTrue(result.isFailure)
    }

    private class FakeUpdatePushTokenApi(private val success: Boolean) : UpdatePushTokenApi {
        var body: UpdateTokenRequestBody? = null

        override suspend fun updateToken(body: UpdateTokenRequestBody): Response<Unit> {
            this.body = body
            // Retrofit needs an error body to build a 500 response, and an empty one is enough;
            // the data source is expected to report it as a failed Result.
            return if (success) Response.success(Unit) else Response.error(500, "".toResponseBody())
        }
    }
}
