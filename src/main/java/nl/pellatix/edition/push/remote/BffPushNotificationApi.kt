package nl.pellatix.edition.push.remote

import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSubscriptionStatus

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Path is the device token, so subscriptions are keyed per device rather than per account.
 */
interface BffPushNotificationApi {
    /**
     * PUT on v2 sends the full list to replace what is stored; PATCH on v3 sends only the changed
     * statuses.
     */
    @PUT("pushcategory/v2/subscriptions/{deviceToken}")
    suspend fun replacePushSubscriptions(
        @Path("deviceToken") token: String,
        @Body changes: List<PushSubscriptionStatus>
    )

    @PATCH("pushcategory/v3/subscriptions/{deviceToken}")
    suspend fun updatePushSubscriptions(
        @Path("deviceToken") token: String,
        @Body changes: List<PushSubscriptionStatus>
    )

    /**
     * The context query narrows which sections come back for the device.
     */
    @GET("pushcategory/v3/subscriptions/{deviceToken}")
    suspend fun getMyPushSubscriptions(
        @Path("deviceToken") token: String,
        @Query("context") context: String
    ): List<PushSection>
}
