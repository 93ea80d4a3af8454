package nl.pellatix.edition.feature.sections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory wrapper that exposes the sections view model key to the dependency graph.
 */
public abstract class SectionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * Fails fast with an exception if the key provider returns null, so consumers never receive a
   * null key.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SectionsViewModel_HiltModules$KeyModule.provide());
  }
}
