package nl.pellatix.edition.article.presentation;

public abstract class ArticleViewModel_HiltModules$KeyModule {
  /**
   * Returns ArticleViewModel's fully qualified class name, so moving or renaming that class means
   * changing this string.
   */
  public static String provide() {
    return "nl.pellatix.edition.article.presentation.ArticleViewModel";
  }
}
