package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui

internal sealed class PdfViewEvent {
    data object Load: PdfViewEvent()
    /**
     * The message may be null because a Throwable's message can be null.
     */
    data class Failed(val message: String?): PdfViewEvent()
    data class PageClick(val page: Int, val positionX: Float, val positionY: Float): PdfViewEvent()
    data class Zoom(val page: Int, val scaleFactor: Float): PdfViewEvent()
    data class OverviewVisible(val isVisible: Boolean): PdfViewEvent()
}
