package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

/**
 * Koin qualifiers of the game player module.
 */
object AmaliaKoinQualifierGamePlayer : AmaliaKoinQualifier {
    val jsGamePolymorphicJson: StringQualifier = name("jsGamePolymorphicJson")
}
