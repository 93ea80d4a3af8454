package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.provider

/**
 * Plays the ads of a legacy player; position and length are in milliseconds.
 */
internal interface IAdsProvider {
    val position: Long
    val length: Long

    fun play()
    fun pause()
    fun release(fromPlayerManager: Boolean)
    fun setVolume(volume: Float)
    fun bind()
    fun onEnteredBackground()
    fun onEnteredForeground()

    /**
     * Listener for the ads of a provider.
     */
    interface AdsListener
}
