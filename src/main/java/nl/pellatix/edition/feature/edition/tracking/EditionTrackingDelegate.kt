package nl.pellatix.edition.feature.edition.tracking

import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperViewData

/**
 * Edition screen tracking: callers set the scope via a paper-loaded call before screen views are
 * tracked.
 */
interface EditionTrackingDelegate {
    fun onDigitalPaperLoaded(digitalPaper: DigitalPaperViewData)
    fun onClassicPaperLoaded()
    fun onTeaserClick(trackingData: Map<String, String>)
    fun trackScreenView()
}
