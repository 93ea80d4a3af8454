package nl.pellatix.edition.component.web.ui;

public abstract class WebViewIntegrationViewModel_HiltModules$KeyModule {
  /**
   * Returns the view model's fully qualified class name as a plain string.
   */
  public static String provide() {
    return "nl.pellatix.edition.component.web.ui.WebViewIntegrationViewModel";
  }
}
