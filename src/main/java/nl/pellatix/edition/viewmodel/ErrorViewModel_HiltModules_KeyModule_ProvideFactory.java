package nl.pellatix.edition.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class ErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  // The null check makes a null key fail here, where it is provided.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ErrorViewModel_HiltModules$KeyModule.provide());
  }
}
