package nl.garnolin.mcdpg.amalia.podcast.data.mcid

/**
 * The MyChannels id of a podcast episode, or why it could not be found.
 */
sealed class MCDPGMcIdResult {
    data class Success(val id: String) : MCDPGMcIdResult()

    data class Failure(val exception: Throwable) : MCDPGMcIdResult()
}
