package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

/**
 * Derives this HttpUrl from a Context, so its value can differ per app configuration.
 */
public abstract class UrlModule_ProvideBffBaseUrlFactory implements Factory<HttpUrl> {
    public static HttpUrl provideBffBaseUrl(Context context) {
        HttpUrl provideBffBaseUrl = UrlModule.INSTANCE.provideBffBaseUrl(context);
        // Guarantees a non-null URL before injection.
        Preconditions.checkNotNullFromProvides(provideBffBaseUrl);
        return provideBffBaseUrl;
    }
}
