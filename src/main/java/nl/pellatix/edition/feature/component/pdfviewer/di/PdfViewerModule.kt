package nl.pellatix.edition.feature.component.pdfviewer.di

import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.feature.component.pdfviewer.domain.DefaultPdfConfigProvider
import nl.pellatix.edition.feature.component.pdfviewer.domain.LegacyPdfConfigProvider
import nl.pellatix.edition.feature.component.pdfviewer.domain.PdfConfigurationProvider
import nl.pellatix.edition.feature.component.pdfviewer.presentation.PdfViewer
import nl.pellatix.edition.feature.component.pdfviewer.presentation.PdfViewerImpl

@InstallIn(SingletonComponent::class)
@Module
object PdfViewerModule {

    /**
     * Both providers return PdfConfigurationProvider, so the qualifier alone tells Dagger which
     * binding to inject; without it the graph would hold a duplicate binding.
     */
    @Provides
    @Reusable
    @LegacyPdfViewer
    fun provideLegacyConfigProvider(): PdfConfigurationProvider = LegacyPdfConfigProvider()

    @Provides
    @Reusable
    @DefaultPdfViewer
    fun provideDefaultConfigProvider(): PdfConfigurationProvider = DefaultPdfConfigProvider()

    /**
     * Only the legacy viewer is bound here, built from the legacy-qualified provider; the default
     * provider feeds no viewer in this module.
     */
    @Provides
    @Reusable
    @LegacyPdfViewer
    fun provideLegacyPdfViewer(@LegacyPdfViewer pdfConfigurationProvider: PdfConfigurationProvider): PdfViewer =
        PdfViewerImpl(
            pdfConfigProvider = pdfConfigurationProvider,
        )
}
