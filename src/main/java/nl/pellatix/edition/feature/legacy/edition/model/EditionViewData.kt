package nl.pellatix.edition.feature.legacy.edition.model

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionTrackingInfo
import nl.pellatix.edition.ui.components.banner.InformationBannerViewData
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Three mutually exclusive states of an edition screen.
 */
sealed class EditionViewData {
    /**
     * Only the sections are public; date, name, tracking info and id stay private but still count
     * in equality.
     */
    data class DigitalEdition(
        private val editionDate: String,
        private val editionName: String,
        private val trackingInfo: EditionTrackingInfo,
        private val id: String,
        val sections: List<EditionSectionViewData>
    ) : EditionViewData()

    /**
     * Name and date may be null; URL, cover image and date are required.
     */
    data class ClassicEdition(
        val editionName: String?,
        val editionDate: String?,
        val classicNewspaperUrl: String,
        val classicNewspaperCoverImageUrl: ViewDataString,
        val classicNewspaperDate: String
    ) : EditionViewData()

    /**
     * The info banner is optional, so this state may carry no message.
     */
    data class ClassicEditionNotAvailable(
        val infoMessage: InformationBannerViewData?
    ) : EditionViewData()
}
