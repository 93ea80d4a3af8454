package nl.garnolin.mcdpg.amalia.push.provider.data

/**
 * The urn of the tag that a push subscription is for, such as a game.
 */
data class MCDPGTagUrn(val urn: String)
