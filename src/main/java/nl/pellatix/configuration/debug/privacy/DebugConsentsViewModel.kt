package nl.pellatix.configuration.debug.privacy

import android.app.Activity
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.feature.component.privacy.presentation.ConsentManager

@HiltViewModel
class DebugConsentsViewModel @Inject constructor(
    private val consentManager: ConsentManager,
) : ViewModel() {

    /**
     * Goes straight to the consent manager's testing reset; this class keeps no state of its own.
     */
    fun resetConsents() {
        consentManager.resetForTesting()
    }

    /**
     * Runs in a coroutine and returns the Job, so callers can wait for or cancel the resurfacing;
     * the consent UI needs the activity.
     */
    fun showConsents(activity: Activity): Job = launch {
        consentManager.resurfaceConsent(activity)
    }
}
