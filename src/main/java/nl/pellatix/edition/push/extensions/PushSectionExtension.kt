package nl.pellatix.edition.push.extensions

import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingConfig

/**
 * Flattens sections in their list order; a category that appears in two sections appears twice
 * here.
 */
fun List<PushSection>.getAllCategories(): List<PushSettingConfig> =
    flatMap { it.categories }

/**
 * Uses checkedOrDefault, so a category with no explicit checked value counts by its default.
 */
fun List<PushSection>.getSubscribedCategories(): List<PushSettingConfig> =
    getAllCategories().filter { it.checkedOrDefault }

/**
 * True only when the category is both present in this section and counted as checked.
 */
fun PushSection.isSubscribedTo(pushCategoryId: String): Boolean {
    return categories.any { it.checkedOrDefault && it.id == pushCategoryId }
}

fun Iterable<PushSection>.isSubscribedTo(pushCategoryId: String): Boolean {
    return any { it.isSubscribedTo(pushCategoryId) }
}

fun List<PushSection>.isCategoryEnabled(categoryId: String): Boolean {
    return getSubscribedCategories().any { it.id == categoryId }
}
