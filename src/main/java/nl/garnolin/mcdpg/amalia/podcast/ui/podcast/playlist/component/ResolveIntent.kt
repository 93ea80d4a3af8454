package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver

/**
 * Delegates to the resolver and returns its result unchanged.
 */
internal suspend fun resolveIntent(
    resolver: AmaliaPodcastIntentResolver,
    intent: AmaliaPodcastIntent,
): AmaliaPodcastIntentResolveResult = resolver.resolve(intent)
