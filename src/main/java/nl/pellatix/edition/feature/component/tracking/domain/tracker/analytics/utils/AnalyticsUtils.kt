package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils

import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

object AnalyticsUtils {
    fun parseLiveScreenName(articleTitle: String, articleTrackingData: Map<*, *>?): String {
        // Missing or wrongly typed tracking data falls back to empty id and category instead of
        // failing.
        val contentMap: Map<*, *> = articleTrackingData?.get("content") as? Map<*, *> ?: mapOf<Any, Any>()
        val articleId = contentMap["id"] as? String ?: ""
        val category = contentMap["category"] as? String ?: ""
        return generateArticleScreenName(category, articleTitle, articleId)
    }

    fun generateArticleScreenName(category: String, articleTitle: String, id: String) =
        "/$category/${getScreenName(articleTitle, maxLengthOfTitle(id, category))}~$id"

    /**
     * Calculate max length allowed for article title.
     */
    private fun maxLengthOfTitle(
        id: String?,
        category: String?,
        maxScreenNameLength: Int = 100,
        numberOfSlashes: Int = 3
    ) = maxScreenNameLength - (id?.length ?: 0) - (category?.length
        ?: 0) - numberOfSlashes

    /**
     * Strip article title to fit [screen_name] parameter requirements.
     */
    private fun getScreenName(title: String, maxLength: Int): String =
        title.replace(Regex("[^A-Za-z0-9 ]"), "").take(maxLength.coerceAtLeast(0))

    /**
     * Slices [value] into chunks of clipLimit size and maps each chunk to a numbered key.
     */
    fun sliceValue(key: String, value: String): FirebaseTrackingEvent {
        // A 250-character value gives key_1 and key_2 of 100 characters and key_3 of 50; an empty
        // value gives no keys.
        val clipLimit = 100
        // Split the value into chunks of clipLimit size
        val valueParts = value.chunked(clipLimit)
        val valueMap = mutableMapOf<String, String>()

        // Put each chunk into its own key value pair with the same original key but with a different number on the end.
        valueParts.forEachIndexed { index, element ->
            val currentIndex = index + 1
            valueMap["${key}_$currentIndex"] = element
        }

        return valueMap.mapToEventBundle()
    }

    fun Map<String, String>.mapToEventBundle(): FirebaseTrackingEvent {
        val eventBundle = FirebaseTrackingEvent()
        forEach { item ->
            eventBundle.put(item.key to item.value)
        }
        return eventBundle
    }
}
