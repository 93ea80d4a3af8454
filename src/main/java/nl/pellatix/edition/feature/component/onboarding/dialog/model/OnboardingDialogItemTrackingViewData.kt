package nl.pellatix.edition.feature.component.onboarding.dialog.model

import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst

/**
 * Tracking fields after parsing; both enums always hold a valid constant, falling back to Other or
 * Default.
 */
data class OnboardingDialogItemTrackingViewData(
    val pageType: AnalyticsEventConst.PageType,
    val pageIdentifier: AnalyticsEventConst.PageIdentifier,
    val screenTitle: String
)
