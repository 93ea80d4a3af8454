package nl.pellatix.edition.viewmodel;

/**
 * Provides the key for the view model class.
 */
public abstract class ErrorViewModel_HiltModules$KeyModule {
  /**
   * The key is the view model's fully qualified class name and has to match it exactly.
   */
  public static String provide() {
    return "nl.pellatix.edition.viewmodel.ErrorViewModel";
  }
}
