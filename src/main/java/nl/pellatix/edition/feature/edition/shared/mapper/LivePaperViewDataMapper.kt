package nl.pellatix.edition.feature.edition.shared.mapper

import javax.inject.Inject
import nl.pellatix.common.dateformatter.DateTimeUtil
import nl.pellatix.edition.domaindata.edition.domain.model.ArchivePaper
import nl.pellatix.edition.feature.edition.shared.model.PaperCoverStyleViewData
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData

/**
 * Builds live paper view data from an archive paper.
 */
class LivePaperViewDataMapper @Inject constructor(
    private val paperTitleMapper: PaperTitleMapper,
    private val classicPaperAkamaiImageViewDataMapper: ClassicPaperAkamaiImageViewDataMapper
) {
    operator fun invoke(item: ArchivePaper): PaperViewData.LiveContent =
        PaperViewData.LiveContent(
            classicPaperId = item.classicPaperId,
            classicPaperAkamaiImageViewData = item.classicPaperAkamaiImage?.let {
                // The same title feeds the image slug and the displayed title, so both change
                // together.
                classicPaperAkamaiImageViewDataMapper(
                    classicPaperAkamaiImage = it,
                    title = item.title
                )
            },
            dateFormatted = DateTimeUtil.toDayInMonthAndYear(item.date),
            digitalPaperId = item.digitalPaperId,
            coverContentDescription = null,
            coverStyle = PaperCoverStyleViewData.default,
            title = paperTitleMapper(date = item.date, title = item.title)
        )
}
