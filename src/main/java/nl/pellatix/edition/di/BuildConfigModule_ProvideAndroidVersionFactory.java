package nl.pellatix.edition.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Helper that returns the Android version string from the module.
 */
public abstract class BuildConfigModule_ProvideAndroidVersionFactory implements Factory {
  public static String provideAndroidVersion(BuildConfigModule instance) {
    // A null from the module fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidVersion());
  }
}
