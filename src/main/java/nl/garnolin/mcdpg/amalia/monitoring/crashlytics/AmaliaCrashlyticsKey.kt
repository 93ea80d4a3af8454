package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * A custom key that Amalia sets in Crashlytics, with the value it has until it is set.
 *
 * @param T The type of the value.
 */
public sealed class AmaliaCrashlyticsKey<T>(
    internal val default: (AmaliaKoinContext) -> T,
) {
    public object Version : AmaliaCrashlyticsKey<String>(VersionDefault)

    public object IsMediaBrowserInit : AmaliaCrashlyticsKey<Boolean>(MediaBrowserInitDefault)

    public object IsMediaBrowserCreated : AmaliaCrashlyticsKey<Boolean>(MediaBrowserCreatedDefault)

    public object LastPlayedMediaSource : AmaliaCrashlyticsKey<String>(LastPlayedMediaSourceDefault)
}
