@file:JvmName("OnboardingDialogViewViewModelKt")

package nl.pellatix.edition.feature.component.onboarding.dialog

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Only one brand gets explicit light and dark colors; every other brand gets null.
 */
internal fun DpgBrand.toNextButtonBackgroundColor(): ViewDataColor? =
    when (this) {
        DpgBrand.Volkskrant -> RawColor(
            AppLightColors.neutral_1000,
            AppDarkColors.neutral_1000,
        )

        else -> null
    }

/**
 * Pairs with the background: neutral_100 text on a neutral_1000 button in both light and dark.
 */
internal fun DpgBrand.toNextButtonTextColor(): ViewDataColor? =
    when (this) {
        DpgBrand.Volkskrant -> RawColor(
            AppLightColors.neutral_100,
            AppDarkColors.neutral_100,
        )

        else -> null
    }
