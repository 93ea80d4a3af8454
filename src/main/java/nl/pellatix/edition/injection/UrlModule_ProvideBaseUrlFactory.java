package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

/**
 * Same return type as the other URL providers; resolution relies on how it is bound.
 */
public abstract class UrlModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
    public static HttpUrl provideBaseUrl(Context context) {
        HttpUrl provideBaseUrl = UrlModule.INSTANCE.provideBaseUrl(context);
        // Throws on a null URL from the module.
        Preconditions.checkNotNullFromProvides(provideBaseUrl);
        return provideBaseUrl;
    }
}
