package nl.garnolin.mcdpg.amalia.messaging.message

/**
 * A message that Amalia asks the host app to show.
 */
sealed interface MCDPGPlatformMessage {
    sealed interface PodcastBookmark : MCDPGPlatformMessage {
        object LoadFailure : PodcastBookmark
        object AddSuccess : PodcastBookmark
        object AddFailure : PodcastBookmark
        object RemoveSuccess : PodcastBookmark
        object RemoveFailure : PodcastBookmark
    }
}
