package nl.pellatix.edition.feature.component.pdfviewer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.feature.component.pdfviewer.domain.PdfConfigurationProvider;

public abstract class PdfViewerModule_ProvideLegacyConfigProviderFactory implements Factory<PdfConfigurationProvider> {
  /**
   * Same null check as the default provider, applied to the legacy configuration provider taken
   * from the module singleton.
   */
  public static PdfConfigurationProvider provideLegacyConfigProvider() {
    return Preconditions.checkNotNullFromProvides(PdfViewerModule.INSTANCE.provideLegacyConfigProvider());
  }
}
