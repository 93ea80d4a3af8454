package nl.pellatix.edition.list.teaser.data.analytics

import javax.inject.Inject
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.list.teaser.ui.ListInteraction
import unnamed.newLoadMoreButtonClickEvent
import unnamed.newTeaserClickEvent

class ListTeaserTracker @Inject constructor(
    private val analyticsDispatcher: AnalyticsDispatcher
) {
    fun trackListInteraction(interaction: ListInteraction) {
        when (interaction) {
            is ListInteraction.ItemClick -> trackItemClick(interaction)
            is ListInteraction.LoadMoreList -> trackLoadMore(interaction)
        }
    }

    private fun trackLoadMore(interaction: ListInteraction.LoadMoreList) {
        analyticsDispatcher.newLoadMoreButtonClickEvent(
            mapOf(
                "type" to "button",
                "list_name" to interaction.listTitle,
                "text" to "meer ${interaction.listTitle}"
            )
        )
    }

    private fun trackItemClick(interaction: ListInteraction.ItemClick) {
        val trackingInfo = createTrackingInfoTeaser(
            teaserPosition = interaction.teaserPosition,
            sectionPosition = interaction.sectionPosition,
            shortId = interaction.itemViewData.shortId,
            externalUrl = interaction.itemViewData.externalUrl,
            sectionName = interaction.itemViewData.title,
            listTitle = interaction.listTitle
        )
        // Sends the map built above, for example teaser_position "3", list "none", content_id and
        // teaser_type "article".
        analyticsDispatcher.newTeaserClickEvent(trackingInfo)
    }

    private fun createTrackingInfoTeaser(
        teaserPosition: Int,
        sectionPosition: Int?,
        shortId: String?,
        externalUrl: String?,
        sectionName: String?,
        listTitle: String?
    ): Map<String, String> {
        // Only non-null values are added, so optional keys are absent rather than empty.
        val data = mutableMapOf<String, String>()

        // required properties
        data["teaser_position"] = teaserPosition.toString()
        // Always present; "none" stands in when the list has no title.
        data["list"] = listTitle ?: "none"

        // conditional properties
        sectionPosition?.let { data["section_position"] = it.toString() }
        // The item's title is reported as the section name.
        sectionName?.let { data["section_name"] = it }

        when {
            // Same precedence as navigation: shortId wins over externalUrl. With neither, no
            // teaser_type is set.
            shortId != null -> {
                data["content_id"] = shortId
                data["teaser_type"] = "article"
            }
            externalUrl != null -> {
                when {
                    // Must match the "-storystream" suffix used for navigation so the tracked type
                    // agrees with the screen opened.
                    externalUrl.endsWith("-storystream") -> data["teaser_type"] =
                        "dossier"
                    else -> data["teaser_type"] = "url"
                }
            }
        }

        return data
    }
}
