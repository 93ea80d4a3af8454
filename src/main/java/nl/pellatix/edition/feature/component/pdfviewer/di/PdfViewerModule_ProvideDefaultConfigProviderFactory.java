package nl.pellatix.edition.feature.component.pdfviewer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.feature.component.pdfviewer.domain.PdfConfigurationProvider;

public abstract class PdfViewerModule_ProvideDefaultConfigProviderFactory implements Factory<PdfConfigurationProvider> {
  /**
   * Delegates to the module singleton and fails fast if the provider method returns null, so
   * consumers never receive a null default configuration provider.
   */
  public static PdfConfigurationProvider provideDefaultConfigProvider() {
    return Preconditions.checkNotNullFromProvides(PdfViewerModule.INSTANCE.provideDefaultConfigProvider());
  }
}
