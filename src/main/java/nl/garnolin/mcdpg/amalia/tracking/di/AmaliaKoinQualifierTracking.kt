package nl.garnolin.mcdpg.amalia.tracking.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

/**
 * Object containing shared Koin qualifiers for the tracking module.
 */
object AmaliaKoinQualifierTracking : AmaliaKoinQualifier {
    val externalTrackingHttpClient: StringQualifier = name("externalTrackingHttpClient")
}
