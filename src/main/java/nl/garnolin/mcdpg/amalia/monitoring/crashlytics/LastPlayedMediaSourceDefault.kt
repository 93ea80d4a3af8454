package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Default lambda that retrieves the last played media source.
 */
internal object LastPlayedMediaSourceDefault : (AmaliaKoinContext) -> String {
    /**
     * Returns "[None]" instead of null when no source is known.
     */
    override fun invoke(context: AmaliaKoinContext): String = "[None]"
}
