@file:JvmName("OnboardingDialogViewDataMapperKt")

package nl.pellatix.edition.feature.component.onboarding.dialog.converter

import androidx.annotation.VisibleForTesting
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItemTracking
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItemType
import nl.pellatix.edition.feature.component.onboarding.dialog.R
import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogItemTrackingViewData
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

@VisibleForTesting
fun OnboardingDialogItemTracking.toViewData() = OnboardingDialogItemTrackingViewData(
    pageType = try {
        // valueOf matches the enum constant name exactly and is case-sensitive; any other string
        // throws IllegalArgumentException.
        AnalyticsEventConst.PageType.valueOf(pageType)
    } catch (cause: IllegalArgumentException) {
        // An unknown page type is logged with its raw value and then replaced, so one bad field
        // never stops the dialog from being built.
        Tolbaaken.e(throwable = cause) { "PageType field is wrong - $pageType" }
        // Fallback when the incoming pageType names no PageType constant.
        AnalyticsEventConst.PageType.Other
    },
    pageIdentifier = try {
        // Same exact-name lookup as pageType; the two fields fail and fall back independently.
        AnalyticsEventConst.PageIdentifier.valueOf(pageIdentifier)
    } catch (cause: IllegalArgumentException) {
        Tolbaaken.e(throwable = cause) { "PageIdentifier field is wrong - $pageIdentifier" }
        // Fallback when the incoming pageIdentifier names no PageIdentifier constant.
        AnalyticsEventConst.PageIdentifier.Default
    },
    screenTitle = screenTitle
)

@VisibleForTesting
fun OnboardingDialogItemType.toTitleViewDataString(): ViewDataString = when (this) {
    OnboardingDialogItemType.ArticlePager -> ResourceString(R.string.Paper_onboarding_articlePager_title)
    OnboardingDialogItemType.ArticleTap -> ResourceString(R.string.Paper_onboarding_articleTap_title)
    OnboardingDialogItemType.DownloadState -> ResourceString(R.string.Paper_onboarding_downloadState_title)
    OnboardingDialogItemType.PinchToOverview -> ResourceString(R.string.Paper_onboarding_pinchToOverview_title)
    OnboardingDialogItemType.SwipeToQuickNavigation -> ResourceString(R.string.Paper_onboarding_swipeToQuickNavigation_title)
    OnboardingDialogItemType.Toggle -> ResourceString(R.string.Paper_onboarding_toggle_title)
}
