package nl.pellatix.edition.bookmark.onboarding.styles

import androidx.compose.runtime.Composable

import nl.pellatix.common.DpgBrand.DeMorgen
import nl.pellatix.common.DpgBrand.Humo
import nl.pellatix.common.DpgBrand.Libelle
import nl.pellatix.common.DpgBrand.Margriet
import nl.pellatix.common.DpgBrand.Parool
import nl.pellatix.common.DpgBrand.Trouw
import nl.pellatix.common.DpgBrand.Volkskrant
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Each style is chosen by AppTheme.brand at composition time; the exhaustive when makes a newly
 * added brand a compile error in all three functions.
 */
@Composable
fun topLabelStyle() = when (AppTheme.brand) {
    Trouw -> BookmarkOnboardingLabelStyle.trouw
    Parool -> BookmarkOnboardingLabelStyle.parool
    Volkskrant -> BookmarkOnboardingLabelStyle.volkskrant
    DeMorgen -> BookmarkOnboardingLabelStyle.deMorgen
    Humo -> BookmarkOnboardingLabelStyle.humo
    Margriet -> BookmarkOnboardingLabelStyle.margriet
    Libelle -> BookmarkOnboardingLabelStyle.libelle
}


// Middle Title
@Composable
fun middleTitleStyle() = when (AppTheme.brand) {
    // The empty-state title and the other onboarding titles use this style.
    Trouw -> BookmarkOnboardingTitleStyle.trouw
    Parool -> BookmarkOnboardingTitleStyle.parool
    Volkskrant -> BookmarkOnboardingTitleStyle.volkskrant
    DeMorgen -> BookmarkOnboardingTitleStyle.deMorgen
    Humo -> BookmarkOnboardingTitleStyle.humo
    Margriet -> BookmarkOnboardingTitleStyle.margriet
    Libelle -> BookmarkOnboardingTitleStyle.libelle
}

// Bottom Description
@Composable
fun bottomDescriptionStyle() = when (AppTheme.brand) {
    // The empty-state subtitle and the other onboarding descriptions use this style.
    Trouw -> BookmarkOnboardingDescriptionStyle.trouw
    Parool -> BookmarkOnboardingDescriptionStyle.parool
    Volkskrant -> BookmarkOnboardingDescriptionStyle.volkskrant
    DeMorgen -> BookmarkOnboardingDescriptionStyle.deMorgen
    Humo -> BookmarkOnboardingDescriptionStyle.humo
    Margriet -> BookmarkOnboardingDescriptionStyle.margriet
    Libelle -> BookmarkOnboardingDescriptionStyle.libelle
}
