package nl.pellatix.edition.bookmark.domain

import javax.inject.Inject

import nl.pellatix.config.onboarding.OnboardingUserValuesRepository
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper

class ShowBookmarkOnboardingUseCase @Inject constructor(
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val onboardingUserValuesRepository: OnboardingUserValuesRepository,
) {
    /**
     * Ignores the visit counter and login state, so onboarding shows on any bookmark click until
     * it has been handled.
     */
    fun onBookmarkClick() = !onboardingUserValuesRepository.bookmarkOnboardingWasHandledValue

    suspend fun onArticlePageVisit(): Boolean {
        // The counter grows on every visit, before the check, so the tenth visit itself can
        // trigger onboarding.
        onboardingUserValuesRepository.incrementArticleVisitCounter()
        return shouldShowOnboardingOnPageVisit()
    }

    // Onboarding is shown only once, after enough article visits, and only to logged-in users.
    private fun shouldShowOnboardingOnPageVisit(): Boolean = if (onboardingUserValuesRepository.bookmarkOnboardingWasHandledValue) {
        false
    } else {
        if (onboardingUserValuesRepository.articlePageVisitCounterValue >= MAX_VISITED_ARTICLES) {
            authenticationFlowHelper.isLoggedIn()
        } else {
            false
        }
    }

    companion object {
        const val MAX_VISITED_ARTICLES = 10
    }
}
