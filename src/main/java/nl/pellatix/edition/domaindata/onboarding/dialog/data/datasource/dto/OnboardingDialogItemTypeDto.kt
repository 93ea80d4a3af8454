package nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto

/**
 * Entries are referenced by name in the mapper, so renaming one needs the matching domain change
 * too.
 */
enum class OnboardingDialogItemTypeDto {
    ArticlePager,
    ArticleTap,
    DownloadState,
    PinchToOverview,
    SwipeToQuickNavigation,
    Toggle
}
