package nl.pellatix.edition.viewmodel.onboarding

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.push.extensions.getSubscribedCategories
import nl.pellatix.edition.push.repository.PushRepository

/**
 * Step navigation comes straight from the injected delegate; this class only adds the push state.
 */
@HiltViewModel
class PushOnboardingViewModel @Inject constructor(
    private val onboardingStepDelegate: OnboardingStepDelegate,
    private val pushRepository: PushRepository
) : ViewModel(), OnboardingStepDelegate by onboardingStepDelegate {

    /**
     * A single-event flow, so a permission result is handled once rather than replayed after a
     * configuration change.
     */
    private val _pushPermission = mutableSingleLiveEventFlow<Boolean>()
    val pushPermission = _pushPermission.asFlow()

    fun pushNotificationGranted(granted: Boolean) {
        _pushPermission.emit(granted)
    }

    /**
     * True when at least one push section category is subscribed; false when there are no
     * sections.
     */
    fun hasPushCategorySelected(): Boolean {
        return pushRepository.pushSections.getSubscribedCategories().isNotEmpty()
    }
}
