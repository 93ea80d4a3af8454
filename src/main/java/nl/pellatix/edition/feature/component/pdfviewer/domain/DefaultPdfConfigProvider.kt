package nl.pellatix.edition.feature.component.pdfviewer.domain

import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageFitMode
import com.pspdfkit.configuration.page.PageLayoutMode

class DefaultPdfConfigProvider : PdfConfigurationProvider {
    /**
     * Paged, scale-to-fit setup that reopens on the last viewed page; a null progress drawable
     * means no built-in loading indicator is shown.
     */
    override fun buildPdfConfiguration(): PdfConfiguration =
        PdfConfiguration.Builder()
            .fitMode(PageFitMode.FIT_TO_SCREEN)
            .layoutMode(PageLayoutMode.AUTO)
            .loadingProgressDrawable(null)
            .restoreLastViewedPage(true)
            .zoomOutBounce(true)
            .build()
}
