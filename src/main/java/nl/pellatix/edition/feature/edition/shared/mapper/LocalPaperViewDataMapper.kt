package nl.pellatix.edition.feature.edition.shared.mapper

import javax.inject.Inject
import nl.pellatix.common.dateformatter.DateTimeUtil
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaper
import nl.pellatix.edition.feature.edition.shared.model.PaperCoverStyleViewData
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData

/**
 * Builds view data for a paper stored locally.
 */
class LocalPaperViewDataMapper @Inject constructor(
    private val paperTitleMapper: PaperTitleMapper
) {
    operator fun invoke(item: ClassicPaper): PaperViewData.LocalContent =
        PaperViewData.LocalContent(
            title = paperTitleMapper(date = item.date),
            coverLocation = item.coverUri.toString(),
            classicPaperId = item.id,
            coverContentDescription = null,
            dateFormatted = DateTimeUtil.toDayInMonthAndYear(item.date),
            coverStyle = PaperCoverStyleViewData.default
        )
}
