package nl.pellatix.configuration.debug.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("deprecation")
public abstract class DebugStorageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static String provide() {
    // Throws at once if the key provider returns null, rather than injecting a null key.
    return Preconditions.checkNotNullFromProvides(DebugStorageViewModel_HiltModules$KeyModule.provide());
  }
}
