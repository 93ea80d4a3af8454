package nl.pellatix.edition.viewmodel.cnv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class CnvArticleDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  // Fails fast if the module ever returns null, instead of passing a null key into the graph.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CnvArticleDetailsViewModel_HiltModules$KeyModule.provide());
  }
}
