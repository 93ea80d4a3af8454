package nl.pellatix.edition.bookmark.domain

import javax.inject.Inject

import nl.pellatix.config.onboarding.OnboardingUserValuesDataSource

class BookmarkOnboardingShownUseCase @Inject constructor(
    private val onboardingUserValuesDataSource: OnboardingUserValuesDataSource,
) {
    /**
     * Marks the bookmark onboarding as handled, so ShowBookmarkOnboardingUseCase no longer asks
     * for it.
     */
    suspend operator fun invoke() {
        onboardingUserValuesDataSource.bookmarkOnboardingWasHandled.update(true)
    }
}
