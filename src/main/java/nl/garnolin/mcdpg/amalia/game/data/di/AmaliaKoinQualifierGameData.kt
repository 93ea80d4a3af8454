package nl.garnolin.mcdpg.amalia.game.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

/**
 * Koin qualifiers of the legacy game data module.
 */
object AmaliaKoinQualifierGameData : AmaliaKoinQualifier {
    val mcGamesHttpClient: StringQualifier = name("mcGamesHttpClient")
}
