package nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.utils.LorroviaUtils

/**
 * Sends a screen's name to the feedback SDK as an event, so campaigns can be triggered on it.
 */
class LorroviaTracker @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun trackLorroviaEvent(screenName: String) {
        LorroviaUtils.sendEvent(context, screenName)
    }
}
