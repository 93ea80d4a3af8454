package nl.pellatix.edition.feature.component.tracking.legacy.tracker

import javax.inject.Inject
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.PageType
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

/**
 * Tracks notification delivery, opens and subscription changes.
 */
class PushTracker @Inject constructor(
    private val analyticsDispatcher: AnalyticsDispatcher,
) {
    /**
     * A notification open sends "push_open" with a constant "open" field. The show event uses
     * "push" instead.
     */
    fun newPushOpenEvent(
        pushTitle: String,
        pushMessage: String,
        tags: String,
        resNotificationId: String,
        recoPushId: String
    ) {
        analyticsDispatcher.track(
            FirebaseTrackingEvent(
                "event" to "push_open",
                "open" to "open",
                "title" to pushTitle,
                "tags" to tags,
                "message" to pushMessage,
                "res_notif_id" to resNotificationId,
                "reco_push_id" to recoPushId
            )
        )
    }

    /**
     * Sent when a notification is displayed. It carries the same five fields as the open event, so
     * the two can be matched by their ids.
     */
    fun newPushShowEvent(
        pushTitle: String,
        pushMessage: String,
        tags: String,
        resNotificationId: String,
        recoPushId: String
    ) {
        analyticsDispatcher.track(
            FirebaseTrackingEvent(
                "event" to "push",
                "shown" to "shown",
                "title" to pushTitle,
                "message" to pushMessage,
                "tags" to tags,
                "res_notif_id" to resNotificationId,
                "reco_push_id" to recoPushId
            )
        )
    }

    /**
     * The screen name is the page key, not a free-text name. The boolean is sent as "true" or
     * "false".
     */
    fun pushCategorySubscriptionChanged(
        page: PageType,
        isSubscribed: Boolean,
        id: String,
        title: String
    ) {
        analyticsDispatcher.track(
            FirebaseTrackingEvent(
                "event" to "push_subscription_change",
                "screen_name" to page.key,
                "subscribed" to isSubscribed.toString(),
                "title" to title,
                "id" to id
            )
        )
    }

    /**
     * Defaults to the Home page when no page is given.
     */
    fun pushBoxAppeared(page: PageType = PageType.Home) {
        analyticsDispatcher.track(
            FirebaseTrackingEvent(
                "event" to "pushbox_in_view",
                "screen_name" to page.key
            )
        )
    }

    companion object
}
