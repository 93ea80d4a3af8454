package nl.pellatix.edition.viewmodel.menu;

public abstract class SettingsMenuViewModel_HiltModules$KeyModule {
  /**
   * Returns the view model's fully qualified class name, which serves as its key in Hilt.
   */
  public static String provide() {
    return "nl.pellatix.edition.viewmodel.menu.SettingsMenuViewModel";
  }
}
