package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.coroutines.CoroutineContext;

/**
 * Every consumer of CoroutineContext gets the module's choice of context.
 */
public abstract class UtilityModule_ProvideCoroutineContextFactory implements Factory<CoroutineContext> {
    public static CoroutineContext provideCoroutineContext() {
        CoroutineContext provideCoroutineContext = UtilityModule.INSTANCE.provideCoroutineContext();
        // A null context throws here instead of inside a coroutine launch.
        Preconditions.checkNotNullFromProvides(provideCoroutineContext);
        return provideCoroutineContext;
    }
}
