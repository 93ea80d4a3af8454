package nl.pellatix.edition.viewmodel.cnv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class CnvArticleViewPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  // Fails fast if the module ever returns null, instead of passing a null key on to the injection
  // graph.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CnvArticleViewPagerViewModel_HiltModules$KeyModule.provide());
  }
}
