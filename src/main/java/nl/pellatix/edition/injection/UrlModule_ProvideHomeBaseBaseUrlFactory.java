package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

/**
 * Yet another HttpUrl; confusing it with the others changes which host is called.
 */
public abstract class UrlModule_ProvideHomeBaseBaseUrlFactory implements Factory<HttpUrl> {
    public static HttpUrl provideHomeBaseBaseUrl(Context context) {
        HttpUrl provideHomeBaseBaseUrl = UrlModule.INSTANCE.provideHomeBaseBaseUrl(context);
        // Fails fast on a null URL from the module.
        Preconditions.checkNotNullFromProvides(provideHomeBaseBaseUrl);
        return provideHomeBaseBaseUrl;
    }
}
