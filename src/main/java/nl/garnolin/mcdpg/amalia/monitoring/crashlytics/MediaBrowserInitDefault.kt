package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Default lambda that checks if the media browser is initialized.
 */
internal object MediaBrowserInitDefault : (AmaliaKoinContext) -> Boolean {
    /**
     * Always reports false, whatever the context holds.
     */
    override fun invoke(context: AmaliaKoinContext): Boolean = false
}
