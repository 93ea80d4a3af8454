package nl.pellatix.domain.eom.archive.mapper

import javax.inject.Inject

import nl.pellatix.common.utils.Mapper
import nl.pellatix.domain.base.successOrElse
import nl.pellatix.domain.entity.MobileEditionInfo
import nl.pellatix.domain.eom.archive.entity.MobileEditionArchive
import nl.pellatix.domain.eom.archive.repository.EomRepository

class MobileEditionInfoToMobileEditionArchiveMapper @Inject constructor(
    private val eomRepository: EomRepository,
) : Mapper<MobileEditionInfo, MobileEditionArchive> {

    /**
     * Any failure from the offline check counts as not offline, so one bad lookup never fails the
     * whole archive.
     */
    override fun map(item: MobileEditionInfo) = MobileEditionArchive(
        id = item.id,
        title = item.title,
        isOfflineAvailable = eomRepository.isEditionAvailableOffline(item)
            .successOrElse { false }
    )
}
