package nl.garnolin.mcdpg.amalia.client.api

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/** Initializer resolving [MCDPGAmaliaVideoPlayerPool] from the Amalia Koin context. */
internal object MCDPGAmaliaVideoPlayerPoolLazy : () -> MCDPGAmaliaVideoPlayerPool {
    /**
     * Resolves on each invocation; fails via requireKoin if the Amalia Koin context was not
     * started.
     */
    override fun invoke(): MCDPGAmaliaVideoPlayerPool =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MCDPGAmaliaVideoPlayerPool>()
}
