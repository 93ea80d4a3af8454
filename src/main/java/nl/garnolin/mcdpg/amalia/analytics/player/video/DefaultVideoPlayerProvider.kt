package nl.garnolin.mcdpg.amalia.analytics.player.video

object DefaultVideoPlayerProvider {
    /**
     * Stays null until setDefaultParams is called; the lambda is stored unevaluated.
     */
    private var defaultVideoPlayerParams: (() -> DefaultVideoPlayerParams)? = null

    fun setDefaultParams(source: () -> DefaultVideoPlayerParams) {
        defaultVideoPlayerParams = source
    }
}
