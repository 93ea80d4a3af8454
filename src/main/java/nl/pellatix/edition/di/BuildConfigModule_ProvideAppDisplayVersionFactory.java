package nl.pellatix.edition.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Helper that returns the app display version from the module.
 */
public abstract class BuildConfigModule_ProvideAppDisplayVersionFactory implements Factory {
  public static String provideAppDisplayVersion(BuildConfigModule instance) {
    // A null from the module fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDisplayVersion());
  }
}
