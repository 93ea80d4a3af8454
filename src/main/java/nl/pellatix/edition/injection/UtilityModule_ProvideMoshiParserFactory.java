package nl.pellatix.edition.injection;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Shared Moshi instance, created without graph dependencies.
 */
public abstract class UtilityModule_ProvideMoshiParserFactory implements Factory<Moshi> {
    public static Moshi provideMoshiParser() {
        Moshi provideMoshiParser = UtilityModule.INSTANCE.provideMoshiParser();
        // Throws if the module returns null.
        Preconditions.checkNotNullFromProvides(provideMoshiParser);
        return provideMoshiParser;
    }
}
