package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

/**
 * Object containing shared Koin qualifier for destination games modules.
 */
object AmaliaKoinQualifierDestinationGamesData : AmaliaKoinQualifier {
  /**
   * Koin injection sites must use this qualifier to receive this HTTP client rather than an
   * unqualified one.
   */
  val gamesDestinationBffHttpClient: StringQualifier = name("gamesDestinationBffHttpClient")
}
