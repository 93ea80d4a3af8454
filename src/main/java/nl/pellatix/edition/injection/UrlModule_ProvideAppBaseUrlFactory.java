package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

/**
 * One of several HttpUrl providers; they share a type, so bindings must be told apart elsewhere.
 */
public abstract class UrlModule_ProvideAppBaseUrlFactory implements Factory<HttpUrl> {
    public static HttpUrl provideAppBaseUrl(Context context) {
        HttpUrl provideAppBaseUrl = UrlModule.INSTANCE.provideAppBaseUrl(context);
        // A null URL fails here rather than during a request.
        Preconditions.checkNotNullFromProvides(provideAppBaseUrl);
        return provideAppBaseUrl;
    }
}
