package nl.pellatix.edition.feature.component.pdfviewer.domain

import com.pspdfkit.configuration.PdfConfiguration

/**
 * Each call returns a newly built PdfConfiguration, so implementations can be swapped without
 * changing callers.
 */
interface PdfConfigurationProvider {
    fun buildPdfConfiguration(): PdfConfiguration
}
