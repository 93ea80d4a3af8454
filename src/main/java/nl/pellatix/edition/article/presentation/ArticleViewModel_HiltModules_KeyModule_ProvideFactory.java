package nl.pellatix.edition.article.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ArticleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static String provide() {
    // Throws instead of returning if the key module ever yields null.
    return Preconditions.checkNotNullFromProvides(ArticleViewModel_HiltModules$KeyModule.provide());
  }
}
