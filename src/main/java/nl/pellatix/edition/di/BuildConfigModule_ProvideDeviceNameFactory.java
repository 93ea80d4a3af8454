package nl.pellatix.edition.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Helper that returns the device name from the module.
 */
public abstract class BuildConfigModule_ProvideDeviceNameFactory implements Factory {
  public static String provideDeviceName(BuildConfigModule instance) {
    // A null from the module fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceName());
  }
}
