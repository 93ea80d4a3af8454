package be.pellatix.tracking.builder

import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.consent.ConsentReader
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/**
 * Wraps the reader's consent context in the consent schema set in the Snowplow config.
 */
internal object ConsentEventBuilder {
    fun build(
        consentReader: ConsentReader,
        snowplowConfig: TrackingConfig.Snowplow,
    ) = SelfDescribingJson(snowplowConfig.schema.jsonConsent, consentReader.consentContext)
}
