package nl.pellatix.edition.component.toolbar

/**
 * Asks the screen to show the bookmark onboarding; its content depends on whether the user is
 * logged in.
 */
data class BookmarkOnboardingEvent(
    val isLoggedIn: Boolean,
)
