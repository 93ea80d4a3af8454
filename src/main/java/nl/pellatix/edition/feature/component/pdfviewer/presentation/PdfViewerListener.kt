package nl.pellatix.edition.feature.component.pdfviewer.presentation

/**
 * Interface definition for a callback to be invoked when an action happen on a PdfViewer.
 */
interface PdfViewerListener {

    /** Called when document load fail. */
    fun onDocumentLoadFailed(exception: Throwable)

    /** Called when page zoomed. */
    fun onDocumentZoomed(scaleFactor: Float)

    /**
     * Called when a page is zoomed in.
     *
     */
    fun onDocumentZoomedIn()

    /**
     * Called when a page is zoomed out.
     *
     */
    fun onDocumentZoomedOut()

    /**
     * Called on tap in page view mode.
     *
     * @param pageIndex     The index of the page where this event happened.
     * @param pagePositionX The x coordinate in PDF points.
     * @param pagePositionY The y coordinate in PDF points.
     */
    fun onPageClick(pageIndex: Int, pagePositionX: Float, pagePositionY: Float)
}
