package nl.pellatix.edition.component.web.ui.tracking

import javax.inject.Inject

import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

class WebViewTracker
    @Inject
    constructor(
        private val analyticsDispatcher: AnalyticsDispatcher,
        private val screenView: ScreenViewTracker,
        private val webViewScreenViewParser: WebViewScreenViewParser,
    ) {
        fun trackBookmarkEvent(
            url: String,
            add: Boolean,
        ) {
            val trackingEvent =
                FirebaseTrackingEvent(
                    "event" to (if (add) "add_to_list" else "remove_from_list"),
                    "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key,
                    "screen_name" to url,
                    "content_id" to url,
                    "page_type" to AnalyticsEventConst.PageType.Article.key,
                )

            analyticsDispatcher.track(trackingEvent)
        }

        fun trackUrlOpen(originalUrl: String) {
            // An unparseable url is only logged by the parser and never reaches the screen view
            // tracker.
            webViewScreenViewParser(originalUrl, mapOf())?.let { event ->
                screenView.safeTrack(event)
            }
        }

        fun trackLoadingError(
            throwable: Throwable,
            url: String,
        ) {
            // Some throwables have no message, so toString gives at least the class name.
            val throwableMessage = throwable.message ?: throwable.toString()

            // The error message travels as extra data on a normal web view screen view event, not
            // as a separate event type.
            webViewScreenViewParser(url, mapOf("error_message" to throwableMessage))?.let { event ->
                screenView.safeTrack(event)
            }
        }
    }
