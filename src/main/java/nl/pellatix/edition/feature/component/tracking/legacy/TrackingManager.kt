package nl.pellatix.edition.feature.component.tracking.legacy

import javax.inject.Inject
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker

/**
 * This manager wraps all the previously existing Tracker objects and exposes them using a single
 * object, instead of having multiple dependencies on all the various tracker classes.
 */
@Deprecated("")
class TrackingManager @Inject constructor(
  val push: PushTracker,
  val cnv: CnvTracker,
  val lorrovia: LorroviaTracker,
  val screenView: ScreenViewTracker,
  private val pdf: PdfTracker,
  val feed: FeedTracker
)
