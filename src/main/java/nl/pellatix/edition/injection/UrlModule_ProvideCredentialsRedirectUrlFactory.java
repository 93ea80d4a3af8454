package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

/**
 * Redirect URL for credentials, built from Context by the module.
 */
public abstract class UrlModule_ProvideCredentialsRedirectUrlFactory implements Factory<HttpUrl> {
    public static HttpUrl provideCredentialsRedirectUrl(Context context) {
        HttpUrl provideCredentialsRedirectUrl = UrlModule.INSTANCE.provideCredentialsRedirectUrl(context);
        // A null URL here throws immediately instead of breaking a later redirect.
        Preconditions.checkNotNullFromProvides(provideCredentialsRedirectUrl);
        return provideCredentialsRedirectUrl;
    }
}
