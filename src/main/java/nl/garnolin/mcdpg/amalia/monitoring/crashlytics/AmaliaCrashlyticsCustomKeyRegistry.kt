package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

/**
 * Registers keys to be used in [AmaliaCrashlytics].
 */
public class AmaliaCrashlyticsCustomKeyRegistry(
    version: AmaliaCrashlyticsKey.Version = AmaliaCrashlyticsKey.Version,
    isMediaBrowserInit: AmaliaCrashlyticsKey.IsMediaBrowserInit = AmaliaCrashlyticsKey.IsMediaBrowserInit,
    isMediaBrowserCreated: AmaliaCrashlyticsKey.IsMediaBrowserCreated = AmaliaCrashlyticsKey.IsMediaBrowserCreated
) {

    /**
     * The complete set of custom keys.
     */
    public val allKeys: List<AmaliaCrashlyticsKey<*>> = listOf(
        version,
        isMediaBrowserCreated,
        isMediaBrowserInit
    )
}
