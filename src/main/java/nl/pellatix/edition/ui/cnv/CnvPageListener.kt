package nl.pellatix.edition.ui.cnv

interface CnvPageListener {

    fun onDocumentLoadFailed(exception: Throwable)

    /**
     * The position values give where on the page the tap landed.
     */
    fun onPageClick(index: Int, pagePositionX: Float, pagePositionY: Float)

    fun onDocumentZoomed(scaleFactor: Float)

    fun onDocumentZoomedIn()

    fun onDocumentZoomedOut()
}
