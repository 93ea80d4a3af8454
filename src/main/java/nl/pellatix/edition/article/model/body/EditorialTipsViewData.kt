package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.list.teaser.ui.model.GroupListTeaserViewData

/**
 * The "read more" tips under an article, shown as a group of list teasers.
 */
data class EditorialTipsViewData(
    override val blockId: String,
    val group: GroupListTeaserViewData,
) : BodyViewData()
