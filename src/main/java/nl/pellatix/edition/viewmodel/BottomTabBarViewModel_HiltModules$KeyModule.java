package nl.pellatix.edition.viewmodel;

/**
 * Provides the key for the view model class.
 */
public abstract class BottomTabBarViewModel_HiltModules$KeyModule {
  /**
   * The key is the view model's fully qualified class name; it has to match the class name
   * exactly.
   */
  public static String provide() {
    return "nl.pellatix.edition.viewmodel.BottomTabBarViewModel";
  }
}
