package nl.pellatix.edition.data.eom.archive

import java.util.Date

import javax.inject.Inject

import nl.pellatix.common.utils.Mapper
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.entity.MobileEditionInfo

class MobileEditionToArchiveMapper @Inject constructor() : Mapper<MobileEditionInfo, EditionArchiveItem> {

    /**
     * Only id and title are copied; the urls and storage path are empty and both dates are the current
     * time, so the marker name checked by the file system changes on every call.
     */
    override fun map(item: MobileEditionInfo): EditionArchiveItem {
        return EditionArchiveItem(
            id = item.id,
            title = item.title,
            url = "",
            assetBundleUrl = "",
            publicationTime = Date(),
            storagePath = "",
            issueDate = Date()
        )
    }
}
