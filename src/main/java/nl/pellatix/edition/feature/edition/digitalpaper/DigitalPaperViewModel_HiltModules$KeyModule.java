package nl.pellatix.edition.feature.edition.digitalpaper;

public abstract class DigitalPaperViewModel_HiltModules$KeyModule {
  /**
   * The key must exactly match the view model's fully qualified class name for lookup to succeed.
   */
  public static String provide() {
    return "nl.pellatix.edition.feature.edition.digitalpaper.DigitalPaperViewModel";
  }
}
