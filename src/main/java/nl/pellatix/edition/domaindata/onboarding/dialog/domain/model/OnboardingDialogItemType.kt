package nl.pellatix.edition.domaindata.onboarding.dialog.domain.model

/**
 * Each item type is a separate dialog step.
 */
enum class OnboardingDialogItemType {
    ArticlePager,
    ArticleTap,
    DownloadState,
    PinchToOverview,
    SwipeToQuickNavigation,
    Toggle
}
