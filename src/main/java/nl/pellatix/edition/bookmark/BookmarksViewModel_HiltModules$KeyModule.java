package nl.pellatix.edition.bookmark;

public abstract class BookmarksViewModel_HiltModules$KeyModule {
  /**
   * Returns BookmarksViewModel's fully qualified class name, so moving or renaming that class
   * means changing this string.
   */
  public static String provide() {
    return "nl.pellatix.edition.bookmark.BookmarksViewModel";
  }
}
