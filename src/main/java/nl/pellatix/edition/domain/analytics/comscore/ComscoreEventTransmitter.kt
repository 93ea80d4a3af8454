package nl.pellatix.edition.domain.analytics.comscore

import androidx.annotation.Keep
import com.comscore.Analytics
import com.google.android.gms.tagmanager.CustomTagProvider
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

/**
 * Gets executed by Google Tag Manager. The values that are send in this are relayed to the Comscore
 * tracker.
 */
@Keep
class ComscoreEventTransmitter : CustomTagProvider {
    override fun execute(events: MutableMap<String, Any>) {
        try {
            // Logging only happens when a logger has been set. Without one, the event is still
            // sent.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "send to comscore: $events", null, TolbaakenLogLevel.Debug)
            }
            // Every value is turned into a String with toString() and keys stay as they are, e.g.
            // {"page" to 3} becomes {"page" to "3"}.
            Analytics.notifyViewEvent(events.mapValues { (_, value) -> value.toString() })
        } catch (e: Exception) {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, e.message, e, TolbaakenLogLevel.Error)
            }
            // The exception is rethrown after logging, so the failure still reaches the caller.
            throw e
        }
    }
}
