package nl.pellatix.edition.feature.component.pdfviewer.di

import javax.inject.Qualifier

/**
 * Qualifier selecting the legacy configuration provider and the legacy PdfViewer binding.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LegacyPdfViewer
