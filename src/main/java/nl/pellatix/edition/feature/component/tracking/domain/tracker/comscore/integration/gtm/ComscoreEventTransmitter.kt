package nl.pellatix.edition.feature.component.tracking.domain.tracker.comscore.integration.gtm

import androidx.annotation.Keep
import com.comscore.Analytics
import com.google.android.gms.tagmanager.CustomTagProvider
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

@Keep
class ComscoreEventTransmitter : CustomTagProvider {

    /**
     * Failures are logged and then rethrown, so the Tag Manager caller still sees the exception.
     */
    override fun execute(events: Map<String, Any>) {
        try {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "send to comscore: $events", null, TolbaakenLogLevel.Debug)
            }
            // The view event takes only string values, so each value is turned into its toString
            // form.
            val event: Map<String, String> = events.mapValues { (_, value) -> value.toString() }
            Analytics.notifyViewEvent(event)
        } catch (e: Exception) {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, e.message, e, TolbaakenLogLevel.Error)
            }
            throw e
        }
    }

}
