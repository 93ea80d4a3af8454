package nl.garnolin.mcdpg.amalia.podcast.ui.util

/**
 * Holds no members.
 */
object ViewRnUtil
