package nl.pellatix.edition.feature.edition.classicpaper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ClassicPaperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static String provide() {
    // Fails fast if the key module ever yields null, instead of passing null on into the graph.
    return Preconditions.checkNotNullFromProvides(ClassicPaperViewModel_HiltModules$KeyModule.provide());
  }
}
