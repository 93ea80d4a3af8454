package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

/**
 * The live feed URL shares the HttpUrl type with the other URL providers.
 */
public abstract class UrlModule_ProvideLiveFeedUrlFactory implements Factory<HttpUrl> {
    public static HttpUrl provideLiveFeedUrl(Context context) {
        HttpUrl provideLiveFeedUrl = UrlModule.INSTANCE.provideLiveFeedUrl(context);
        // Throws if the module yields null.
        Preconditions.checkNotNullFromProvides(provideLiveFeedUrl);
        return provideLiveFeedUrl;
    }
}
