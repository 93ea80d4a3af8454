@file:JvmName("ReviewViewDataKt")

package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor

/**
 * Each RawColor takes the light-theme colour first, then the dark one.
 */
internal val defaultReviewBackgroundColor = RawColor(AppLightColors.neutral_100, AppDarkColors.neutral_100)

/**
 * Unlike the other defaults, the border switches to a different neutral token in dark mode.
 */
internal val defaultReviewBorderColor = RawColor(AppLightColors.neutral_600, AppDarkColors.neutral_1000)

internal val defaultReviewStarFilledColor = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000)

internal val defaultReviewStarOutlineColor = RawColor(AppLightColors.neutral_600, AppDarkColors.neutral_600)
