package nl.pellatix.edition.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class BottomTabBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  // Fails fast if the module ever returns null, instead of passing a null key into the graph.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BottomTabBarViewModel_HiltModules$KeyModule.provide());
  }
}
