package nl.pellatix.edition.feature.component.tracking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function0;

/**
 * Exposes the companion's clock as a zero-argument function, so callers can swap in a fixed time
 * source.
 */
public abstract class TrackingModule_Companion_ProvideCurrentMillisFactory implements Factory<Function0<Long>> {
  public static Function0<Long> provideCurrentMillis() {
    // A null from the companion fails here at injection time rather than later where the clock is
    // invoked.
    return Preconditions.checkNotNullFromProvides(TrackingModule.Companion.provideCurrentMillis());
  }
}
