@file:JvmName("ConfigProviderKt")

package nl.pellatix.config.core.data.provider

private const val IS_DISABLED_ONBOARDING_SKIP_BUTTON = "isDisabledOnboardingSkipButton"
private const val EDITION_ON_MOBILE_PUSH_CATEGORY_UUID = "editionOnMobilePushCategoryUUID"

/**
 * Calculates value of [IS_DISABLED_ONBOARDING_SKIP_BUTTON].
 */
fun ConfigManager.isDisabledOnboardingSkipButton(): Boolean = getBoolean(
    IS_DISABLED_ONBOARDING_SKIP_BUTTON
)

/**
 * Splits on newlines and commas and trims each part, so "a,\n b," yields ["a", "b"]; an empty
 * value yields an empty list.
 */
fun ConfigManager.calculateEomPushCategoryIds(): List<String> = getString(
    EDITION_ON_MOBILE_PUSH_CATEGORY_UUID
).split("[\n,]".toRegex())
    .map { it.trim() }
    .filter { it.isNotBlank() }
