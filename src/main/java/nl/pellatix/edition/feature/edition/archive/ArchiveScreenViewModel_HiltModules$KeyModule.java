package nl.pellatix.edition.feature.edition.archive;

public abstract class ArchiveScreenViewModel_HiltModules$KeyModule {
  /**
   * This string is the key under which the view model is registered, so it must match that class's
   * full name.
   */
  public static String provide() {
    return "nl.pellatix.edition.feature.edition.archive.ArchiveScreenViewModel";
  }
}
