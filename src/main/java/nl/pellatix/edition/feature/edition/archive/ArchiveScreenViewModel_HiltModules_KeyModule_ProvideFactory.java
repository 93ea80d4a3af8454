package nl.pellatix.edition.feature.edition.archive;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ArchiveScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static String provide() {
    // A null from the key module fails here at injection time instead of surfacing later as a
    // missing key.
    return Preconditions.checkNotNullFromProvides(ArchiveScreenViewModel_HiltModules$KeyModule.provide());
  }
}
