package nl.pellatix.edition.repositories.push

import nl.pellatix.common.observer.Observable

/**
 * Observers are notified when the onboarding flag changes.
 */
interface OnboardingRepository : Observable {
    fun isOnboardingShown(): Boolean
    suspend fun setIsOnboardingShown(shown: Boolean)
}
