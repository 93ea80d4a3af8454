package nl.pellatix.edition.feature.component.pdfviewer.domain

import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageFitMode
import com.pspdfkit.configuration.page.PageScrollDirection

class LegacyPdfConfigProvider : PdfConfigurationProvider {
    /**
     * Horizontal paging with text selection off and no zoom-out bounce; every open starts at the
     * first page because last-page restore is off.
     */
    override fun buildPdfConfiguration(): PdfConfiguration =
        PdfConfiguration.Builder()
            .scrollDirection(PageScrollDirection.HORIZONTAL)
            .fitMode(PageFitMode.FIT_TO_SCREEN)
            .textSelectionEnabled(false)
            .zoomOutBounce(false)
            .loadingProgressDrawable(null)
            .restoreLastViewedPage(false)
            .build()
}
