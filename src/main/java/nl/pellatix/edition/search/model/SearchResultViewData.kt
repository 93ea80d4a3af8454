package nl.pellatix.edition.search.model

import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory
import nl.pellatix.edition.search.domain.model.SearchResultHitContentType
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Implements IReadHistory through readHistoryId and excludeFromReadHistory, so read-history
 * handling can take these items directly. Private fields still count in equals, hashCode and copy,
 * so hits differing only in authors, intro or source are unequal.
 */
data class SearchResultViewData(
    private val authors: List<String>?,
    val contentType: SearchResultHitContentType,
    val dateStyle: TextStyle,
    val id: SearchIdData,
    val imageUrls: Map<String, String>?,
    private val intro: String?,
    val label: String?,
    val labelStyle: TextStyle,
    val premiumLabelViewData: PremiumLabelViewData,
    val publishedAt: String?,
    val section: String?,
    val sectionStyle: TextStyle,
    val siteUrl: String?,
    private val source: String?,
    val textColor: ViewDataColor,
    val title: String?,
    val titleStyle: TextStyle,
    override val readHistoryId: String?,
    override val excludeFromReadHistory: Boolean
) : IReadHistory
