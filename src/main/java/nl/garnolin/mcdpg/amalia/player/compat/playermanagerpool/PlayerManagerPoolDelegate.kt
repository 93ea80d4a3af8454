package nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool

/**
 * Marker type with no members, letting pool delegates be grouped without sharing an API.
 */
interface PlayerManagerPoolDelegate
