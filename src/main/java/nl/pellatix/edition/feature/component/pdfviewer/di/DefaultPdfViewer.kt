package nl.pellatix.edition.feature.component.pdfviewer.di

import javax.inject.Qualifier

/**
 * Qualifier separating the default configuration provider binding from the legacy one of the same
 * type.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultPdfViewer
