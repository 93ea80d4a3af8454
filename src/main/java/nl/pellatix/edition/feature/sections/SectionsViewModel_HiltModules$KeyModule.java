package nl.pellatix.edition.feature.sections;

/**
 * Holds the key string that names the sections view model in a keyed map of view model entries.
 */
public abstract class SectionsViewModel_HiltModules$KeyModule {
  /**
   * The value must match the view model's fully qualified class name, or lookups by class name
   * find no entry.
   */
  public static String provide() {
    return "nl.pellatix.edition.feature.sections.SectionsViewModel";
  }
}
