package nl.pellatix.edition.bookmark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BookmarksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static String provide() {
    // Throws instead of returning if the key module ever yields null.
    return Preconditions.checkNotNullFromProvides(BookmarksViewModel_HiltModules$KeyModule.provide());
  }
}
