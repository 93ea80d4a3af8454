package nl.pellatix.edition.feature.component.tracking.legacy.tracker

import javax.inject.Inject
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher

/**
 * Holds a dispatcher but declares no methods.
 */
class PdfTracker @Inject constructor(
    private val dispatcher: AnalyticsDispatcher,
)
