package nl.garnolin.mcdpg.amalia.podcast.data.mcid

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

@Suppress("unused")
class MCDPGMcIdProvider internal constructor(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository
) {
    companion object {
        /**
         * Resolved once from the Koin container on first access; it fails if Koin has not been
         * started before then.
         */
        val instance by lazy {
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MCDPGMcIdProvider>()
        }
    }

    /**
     * Maps the repository result one to one onto the public result type, so callers never see the
     * internal result type.
     */
    suspend fun getMcId(id: String): MCDPGMcIdResult =
        when (val result = podcastEpisodeRepository.getPodcastEpisodeId(id)) {
            is AmaliaResult.Success -> MCDPGMcIdResult.Success(result.value)
            is AmaliaResult.Failure -> MCDPGMcIdResult.Failure(result.e)
        }
}
