package nl.garnolin.mcdpg.amalia.util.platform.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

/**
 * Object containing shared Koin qualifiers for the platform utility module.
 */
object AmaliaKoinQualifierUtilPlatform : AmaliaKoinQualifier {
    val mainLooper: StringQualifier = name("mainLooper")
    val appProcessLifecyleOwner: StringQualifier = name("appProcessLifecyleOwner")
}
