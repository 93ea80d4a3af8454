@file:JvmName("OnboardingDialogItemDtoKt")

package nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto

import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.OnboardingDialogItemTypeDto.ArticlePager
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.OnboardingDialogItemTypeDto.ArticleTap
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.OnboardingDialogItemTypeDto.DownloadState
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.OnboardingDialogItemTypeDto.PinchToOverview
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.OnboardingDialogItemTypeDto.SwipeToQuickNavigation
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.OnboardingDialogItemTypeDto.Toggle
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItemType

/**
 * The when has no else branch, so adding a constant to OnboardingDialogItemTypeDto fails
 * compilation here until it is mapped, instead of falling back silently.
 */
fun OnboardingDialogItemTypeDto.toModel(): OnboardingDialogItemType =
    when (this) {
        // Each DTO constant maps to the domain constant of the same name; keep the two enums in
        // step.
        ArticlePager -> OnboardingDialogItemType.ArticlePager
        ArticleTap -> OnboardingDialogItemType.ArticleTap
        DownloadState -> OnboardingDialogItemType.DownloadState
        PinchToOverview -> OnboardingDialogItemType.PinchToOverview
        SwipeToQuickNavigation -> OnboardingDialogItemType.SwipeToQuickNavigation
        Toggle -> OnboardingDialogItemType.Toggle
    }
