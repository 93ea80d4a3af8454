package nl.pellatix.configuration.debug.privacy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("deprecation")
public abstract class DebugConsentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static String provide() {
    // Throws at once if the key provider returns null, rather than injecting a null key.
    return Preconditions.checkNotNullFromProvides(DebugConsentsViewModel_HiltModules$KeyModule.provide());
  }
}
