package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Default lambda that checks if the media browser is created.
 */
internal object MediaBrowserCreatedDefault : (AmaliaKoinContext) -> Boolean {
    /**
     * Always reports false, whatever the context holds.
     */
    override fun invoke(context: AmaliaKoinContext): Boolean = false
}
