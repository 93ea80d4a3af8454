package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui;

/**
 * Module which provides the unique key for the {@link PdfViewModel}.
 */
public abstract class PdfViewModel_HiltModules$KeyModule {
  /**
   * The returned key must match the view model's fully qualified class name exactly.
   */
  public static String provide() {
    return "nl.pellatix.edition.feature.component.pdfviewer.presentation.ui.PdfViewModel";
  }
}
