package nl.garnolin.mcdpg.amalia.util.kotlin.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

/**
 * Object containing shared Koin qualifiers for the Kotlin utility module.
 */
object AmaliaKoinQualifierUtilKotlin : AmaliaKoinQualifier {
    val mainDispatcher: StringQualifier = name("mainDispatcher")
    val ioDispatcher: StringQualifier = name("ioDispatcher")
}
