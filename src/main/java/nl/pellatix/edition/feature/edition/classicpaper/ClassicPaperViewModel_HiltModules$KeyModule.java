package nl.pellatix.edition.feature.edition.classicpaper;

public abstract class ClassicPaperViewModel_HiltModules$KeyModule {
  /**
   * The returned name acts as the registration key and must equal the view model's fully qualified
   * name.
   */
  public static String provide() {
    return "nl.pellatix.edition.feature.edition.classicpaper.ClassicPaperViewModel";
  }
}
