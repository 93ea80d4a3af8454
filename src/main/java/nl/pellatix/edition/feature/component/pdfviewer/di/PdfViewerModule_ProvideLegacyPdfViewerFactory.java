package nl.pellatix.edition.feature.component.pdfviewer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.feature.component.pdfviewer.domain.PdfConfigurationProvider;
import nl.pellatix.edition.feature.component.pdfviewer.presentation.PdfViewer;

public abstract class PdfViewerModule_ProvideLegacyPdfViewerFactory implements Factory<PdfViewer> {
  /**
   * The legacy viewer is built from the legacy configuration provider passed in; a null result
   * from the module fails immediately instead of being injected.
   */
  public static PdfViewer provideLegacyPdfViewer(
      PdfConfigurationProvider legacyConfigProvider) {
    return Preconditions.checkNotNullFromProvides(PdfViewerModule.INSTANCE.provideLegacyPdfViewer(legacyConfigProvider));
  }
}
