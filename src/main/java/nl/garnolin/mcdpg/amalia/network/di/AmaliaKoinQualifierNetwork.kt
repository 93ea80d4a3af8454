/*
 * Koin name qualifiers that tell apart the network module's bindings of the same type, such as the
 * separate HTTP clients and the lenient Json.
 */
package nl.garnolin.mcdpg.amalia.network.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

/**
 * Object containing shared Koin qualifiers for the network module.
 */
object AmaliaKoinQualifierNetwork : AmaliaKoinQualifier {
    val adHttpClient: StringQualifier = name("adHttpClient")
    val apiLenientJson: StringQualifier = name("apiLenientJson")
    val mcWorldHttpClient: StringQualifier = name("mcWorldHttpClient")
    val omnyHttpClient: StringQualifier = name("omnyHttpClient")
}
