package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Default lambda that provides the library version.
 */
internal object VersionDefault : (AmaliaKoinContext) -> String {
    /**
     * Fixed text, not read from the context or build data.
     */
    override fun invoke(context: AmaliaKoinContext): String = "2025.1.0 (20250100)"
}
