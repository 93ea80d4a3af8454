package nl.pellatix.configuration.debug;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("deprecation")
public abstract class DebugViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static String provide() {
    // Throws at once if the key provider returns null, rather than injecting a null key.
    return Preconditions.checkNotNullFromProvides(DebugViewModel_HiltModules$KeyModule.provide());
  }
}
